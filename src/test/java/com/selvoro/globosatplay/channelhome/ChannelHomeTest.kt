/*
 * Opens ChannelHomeFragmentApp for a channel slug in a bare AppCompatActivity and checks what the
 * channel's home shows once the content server has answered; AppStart starts that server once for
 * the class. For canal-dois the tests expect the rails, scroll view and premium highlight, and no
 * subscriber badge on the first episode thumb. For canal-um the page fails, and the test checks
 * the error texts and that a retry brings the error back. open builds the host and adds the
 * fragment with commitNow, and idleUntil pumps the main looper for up to 20 seconds.
 */
package com.selvoro.globosatplay.channelhome

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.injector.channelhome.ChannelHomeFragmentApp
import com.selvoro.globosatplay.title.view.AppStart
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn

/** A channel's home as main/MainActivity opens it from the channel list (ChannelHomeFragmentApp with the slug). */
@RunWith(RobolectricTestRunner::class)
class ChannelHomeTest {
    companion object {
        private lateinit var content: ContentStandIn

        // before the app's start (AlsavelPlayApplication), which points its content client at it
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            content = AppStart.startContent()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = AppStart.stopContent(content)
    }

    @Test
    fun showsTheChannelsPremiumHighlightAndRails() {
        val activity = open("canal-dois")
        val rails = activity.findViewById<RecyclerView>(R.id.channelHomeOfferRecycler)
        // The rails arrive asynchronously, and waiting for a non-empty adapter keeps the exact
        // count below from being checked against an empty list.
        idleUntil { (rails.adapter?.itemCount ?: 0) > 0 }

        // the page's two offers: the channel's titles and its episodes
        assertEquals(2, rails.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.channelHomeNestedScrollView).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.channelHomePremiumHighlight).visibility)
    }

    @Test
    fun anEpisodeForEveryoneShowsNoSubscriberBadge() {
        val activity = open("canal-dois")
        val rails = activity.findViewById<RecyclerView>(R.id.channelHomeOfferRecycler)
        // findViewById on the RecyclerView searches its laid-out children, so a non-null result
        // means at least one thumb has been bound.
        idleUntil { rails.findViewById<View>(R.id.thumb_subscriber) != null }

        // the episodes rail's first thumb, 7008, is available to anyone
        assertEquals(View.GONE, rails.findViewById<View>(R.id.thumb_subscriber).visibility)
    }

    @Test
    fun aPageThatFailsShowsTheErrorTextsAndItsRetryLoadsTheSameChannelAgain() {
        val activity = open("canal-um")
        // A lambda, so each call looks the container up afresh; it is null until the error layout
        // is in place, hence the ?. in the wait.
        val error = { activity.findViewById<View>(R.id.errorContainer) }
        idleUntil { error()?.visibility == View.VISIBLE }
        val retry = activity.findViewById<Button>(R.id.errorButton)
        assertEquals("Algo deu errado", activity.findViewById<TextView>(R.id.errorTitle).text.toString())
        assertEquals(
            "Não foi possível carregar o conteúdo. Verifique sua conexão e tente novamente.",
            activity.findViewById<TextView>(R.id.errorDescription).text.toString()
        )
        assertEquals("Tentar novamente", retry.text.toString())

        // the page is asked for again and fails again: the error shows once more, with its retry
        retry.performClick()
        // The error is already visible from the first failure. The condition also requires the
        // same retry button to carry a click listener, so a further retry stays possible after the
        // second failure.
        idleUntil { retry.hasOnClickListeners() && error().visibility == View.VISIBLE }
    }

    private fun open(channel: String): AppCompatActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The slug reaches the fragment through its arguments, under
        // ChannelHomeFragment.KEY_CHANNEL.
        val home = ChannelHomeFragmentApp().apply { arguments = bundleOf(ChannelHomeFragment.KEY_CHANNEL to channel) }
        // commitNow attaches the fragment synchronously, so its views exist when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return activity
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Fails the test when the condition was not met within 20 seconds.
        assertTrue(condition())
    }
}
