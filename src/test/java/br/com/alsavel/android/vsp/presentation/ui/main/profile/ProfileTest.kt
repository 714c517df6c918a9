package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import br.com.alsavel.android.auth.data.account.entity.Account
import br.com.alsavel.android.auth.domain.error.AuthError
import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.auth.presentation.AuthListener
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUXCallback
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.FetchUXFactory
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.older.OlderApiServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        System.clearProperty("older.api.url")
        System.clearProperty("older.ux.url")
        server.stop()
        worker.shutdown()
    }

    @Test
    fun theFavouritesListOpensFromTheProfileWithItsEmptyState() {
        System.setProperty("older.api.url", server.url())
        System.setProperty("older.ux.url", server.url())
        val app = RuntimeEnvironment.getApplication()
        // What the older version's Application starts for this screen.
        RoomDB.init(app)
        GaManager.initialize(app, app.getString(R.string.GA_UA), app.getString(R.string.GA_UA_UNIFIED))
        // The device's session signs Ana in and her lists are synced, as the start does; her
        // favourites are empty.
        Auth.init(app, "client-older", "device-ana")
        val signedIn = CountDownLatch(1)
        Auth.getInstance().checkSSO(object : AuthListener {
            override fun onSuccess(account: Account) = signedIn.countDown()
            override fun onError(e: AuthError) {}
        })
        signedIn.await(10, TimeUnit.SECONDS)
        val synced = CountDownLatch(1)
        worker.submit { FetchUXFactory.create(app).with("token-ana", object : FetchUXCallback {
            override fun onFetchUX() = synced.countDown()
        }).execute() }
        synced.await(10, TimeUnit.SECONDS)

        // The profile's favourites row calls this from the screen that holds it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator(host).navigateFavorite()
        val list = Robolectric.buildActivity(UXTrackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val emptyState = list.findViewById<TextView>(R.id.emptyState)
        waitUntil { emptyState.visibility == View.VISIBLE }
        assertEquals(list.getString(R.string.ux_favorite_empty_state), emptyState.text.toString())
    }

    /** Background work and its posts to the main thread, for up to ten seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
