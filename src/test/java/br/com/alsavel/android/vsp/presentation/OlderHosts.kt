package br.com.alsavel.android.vsp.presentation

import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.auth.presentation.AuthListener
import br.com.alsavel.android.auth.data.account.entity.Account
import br.com.alsavel.android.auth.domain.error.AuthError
import org.robolectric.RuntimeEnvironment
import standin.older.OlderApiServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Points the older version's hosts (its `older.*.url` settings) at the older stand-in, and clears them. */
internal object OlderHosts {
    private val withSlash = listOf("avc", "metadata", "simulcast", "tracks")
    private val plain = listOf("api", "ux")

    fun point(server: OlderApiServer) {
        plain.forEach { System.setProperty("older.$it.url", server.url()) }
        withSlash.forEach { System.setProperty("older.$it.url", server.url() + "/") }
    }

    fun clear() = (withSlash + plain).forEach { System.clearProperty("older.$it.url") }

    /** The sign-in module started for [device], whose session the stand-in's SSO check answers; true once it has. */
    fun signIn(device: String): Boolean {
        Auth.init(RuntimeEnvironment.getApplication(), "client-older", device)
        val signedIn = CountDownLatch(1)
        Auth.getInstance().checkSSO(object : AuthListener {
            override fun onSuccess(account: Account) = signedIn.countDown()
            override fun onError(e: AuthError) {}
        })
        return signedIn.await(10, TimeUnit.SECONDS)
    }
}
