package com.selvoro.globosatplay.channelhome

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.injector.channelhome.ChannelHomeFragmentApp
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn

/** A channel's home as main/MainActivity opens it from the channel list (ChannelHomeFragmentApp with the slug). */
@RunWith(RobolectricTestRunner::class)
class ChannelHomeTest {
    private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)

    @After
    fun stop() = content.stop()

    @Test
    fun showsTheChannelsPremiumHighlightAndRails() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseTracker.init(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        Jarvis.init("play", false, Scale.XXHDPI, "6.7.1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = ChannelHomeFragmentApp().apply { arguments = bundleOf(ChannelHomeFragment.KEY_CHANNEL to "canal-dois") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        val rails = activity.findViewById<RecyclerView>(R.id.channelHomeOfferRecycler)
        idleUntil { (rails.adapter?.itemCount ?: 0) > 0 }

        // the page's two offers: the channel's titles and its episodes
        assertEquals(2, rails.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.channelHomeNestedScrollView).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.channelHomePremiumHighlight).visibility)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
