/*
 * Checks AuthManager.get against Auth's signed-in state. Before sign-in the callback gets a
 * failure. After an account is stored through Auth's own listener, the callback gets a domain
 * Account mapped from it. Results land in a plain list in call order, so both callbacks must run
 * before get returns.
 */
package br.com.alsavel.android.vsp.data.manager.authentication

import br.com.alsavel.android.auth.data.account.entity.Account
import br.com.alsavel.android.auth.data.account.entity.GloboID
import br.com.alsavel.android.auth.data.account.entity.Profile
import br.com.alsavel.android.auth.data.account.entity.User
import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import br.com.alsavel.android.vsp.domain.authentication.entity.Account as DomainAccount

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    private val results = mutableListOf<Any>()
    private val callback = object : GetAccountCallback {
        override fun onGetAccountSuccess(account: DomainAccount) { results.add(account) }
        override fun onGetAccountFailure() { results.add("failure") }
    }

    @Test
    fun aSignedInAccountIsKeptOnTheDeviceAndHandedToTheApp() {
        Auth.init(RuntimeEnvironment.getApplication(), "client", "device-1")
        val manager = AuthManager(Auth.getInstance())

        manager.get(callback)
        // With no stored account, get reports only a failure, recorded as the marker string.
        assertEquals(listOf<Any>("failure"), results)
        assertFalse(Auth.getInstance().isAuthenticated)

        // What the sign-in page's code turns into: the module stores the account, then reports it.
        Auth.getInstance().getListener().onSuccess(Account().apply {
            accessToken = "token-1"
            packages = emptyList()
            user = User().apply {
                name = "Ana"
                // The fifth argument is the value the domain account later exposes as globoId.
                globoID = GloboID(null, null, null, "1", "g-1")
                profile = Profile().apply { id = "p-1"; peid = "pe-1" }
            }
        })
        assertTrue(Auth.getInstance().isAuthenticated)
        manager.get(callback)
        // Index 1, because the first call left the failure marker at index 0.
        val account = results[1] as DomainAccount
        assertEquals("token-1", account.accessToken)
        // Of the profile, only peid is checked after mapping.
        assertEquals("pe-1", account.user.profile.peid)
        assertEquals("g-1", account.user.globoID.globoId)
    }
}
