/*
 * Runs Auth against a local OlderApiServer whose address goes in through the older.api.url system
 * property. The property is set before each test and cleared after it. AuthListener results are
 * queued and polled with a 10-second wait. A callback from another thread is still seen, and a
 * missing one leaves null, which fails the cast. The tests cover the SSO check with logout,
 * trading a sign-in code for the account, and the client's premium channel list.
 */
package br.com.alsavel.android.auth.presentation

import br.com.alsavel.android.auth.data.account.entity.Account
import br.com.alsavel.android.auth.data.premium.PremiumApiClient
import br.com.alsavel.android.auth.domain.error.AuthError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.older.OlderApiServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AuthTest {

    private lateinit var server: OlderApiServer
    /**
     * A blocking queue, so the test thread can wait for a callback. Successes add an Account and
     * failures an AuthError, and the cast after poll tells them apart.
     */
    private val results = LinkedBlockingQueue<Any>()
    private val listener = object : AuthListener {
        override fun onSuccess(account: Account) { results.add(account) }
        override fun onError(e: AuthError) { results.add(e) }
    }

    @Before
    fun startServer() {
        server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
        // Set only after start, because the server's url is known only then.
        System.setProperty("older.api.url", server.url())
    }

    @After
    fun stopServer() {
        System.clearProperty("older.api.url")
        server.stop()
    }

    @Test
    fun theDeviceSignsInThroughItsSessionAndSignsOut() {
        Auth.init(RuntimeEnvironment.getApplication(), "client-older", "device-ana")

        Auth.getInstance().checkSSO(listener)
        // The SSO check for this device must answer with the account whose access token the server
        // holds for it.
        assertEquals("token-ana", (results.poll(10, TimeUnit.SECONDS) as Account).accessToken)
        assertTrue(Auth.getInstance().isAuthenticated)

        // logout is checked right after it returns, so it must clear the authenticated state
        // synchronously.
        Auth.getInstance().logout()
        assertFalse(Auth.getInstance().isAuthenticated)
    }

    @Test
    fun theCodeOfTheSignInPageIsTradedForTheAccount() {
        Auth.init(RuntimeEnvironment.getApplication(), "client-older", "device-bia")

        Auth.getInstance().login("code-bia", listener)
        assertEquals("Bia Souza", (results.poll(10, TimeUnit.SECONDS) as Account).user.name)
        assertTrue(Auth.getInstance().isAuthenticated)
    }

    @Test
    fun thePremiumChannelsOfTheClientAreFetched() {
        // Called directly, without Auth.init, and its premiums are read synchronously.
        val premiums = PremiumApiClient("client-older").premium.premiums
        assertEquals(listOf("canal-um", "canal-dois"), premiums.map { it.slug })
    }
}
