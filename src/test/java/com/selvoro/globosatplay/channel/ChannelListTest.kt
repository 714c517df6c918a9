/*
 * Runs the channel list fragment in a bare AppCompatActivity against the content server that
 * AppStart.startContent starts once for the whole class, and records which channel the list asks
 * to open. ChannelListTestFragment swaps in a navigator that only collects slugs, so a click can
 * be checked without the main screen. One test clicks the second row and expects its slug; the
 * other recreates the activity before the list arrives and expects the new screen's list to fill.
 * idleUntil pumps the main looper until its condition holds or ten seconds pass.
 */
package com.selvoro.globosatplay.channel

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.channel.channellistview.ChannelListFragment
import com.selvoro.globosatplay.core.contracts.ChannelListNavigator
import com.selvoro.globosatplay.title.view.AppStart
import com.selvoro.playkit.channel.Channel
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

/** The app's injector (injector/channellist) hands on the main screen as navigator. */
class ChannelListTestFragment : ChannelListFragment() {
    /**
     * Slugs passed to goToChannel, in the order of the calls.
     */
    val opened = mutableListOf<String>()

    override fun getNavigator() = object : ChannelListNavigator {
        override fun goToChannel(slug: String) {
            opened += slug
        }
        // The other navigation calls do nothing, because the tests check only goToChannel.
        override fun goToChannelList() {}
        override fun backToHome() {}
    }
}

@RunWith(RobolectricTestRunner::class)
class ChannelListTest {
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
    fun listsTheChannelsAndOpensTheChosenChannelsHome() {
        // Registers the content provider that Picasso's library declares, so the list's image
        // loading finds Picasso set up.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val channels = ChannelListTestFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, channels).commitNow()

        val list = activity.findViewById<RecyclerView>(R.id.channelListRecyclerView)
        // The wait needs more than one adapter item and more than one laid-out child, so
        // getChildAt(1) below returns a row.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 && list.childCount > 1 }
        // Child 1 is the second row on screen, and the assert below expects its slug to be
        // canal-dois.
        list.getChildAt(1).findViewById<Channel>(R.id.channel).performClick()

        assertEquals(listOf("canal-dois"), channels.opened)
    }

    @Test
    fun aListStillLoadingWhenTheScreenTurnsShowsOnTheTurnedScreen() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ChannelListTestFragment()).commitNow()

        // the screen turns before the list has come
        host.recreate()
        // recreate gives host a new activity instance, so the list is looked up on host.get()
        // after it.
        val list = host.get().findViewById<RecyclerView>(R.id.channelListRecyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Asserted after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(condition())
    }
}
