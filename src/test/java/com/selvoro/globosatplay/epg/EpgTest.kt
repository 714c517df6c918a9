/*
 * Shows EpgFragment in a bare AppCompatActivity and waits for its grid to hold three channel rows
 * from the content server, which starts once per class. It then opens the details of the programme
 * on now in the first row. EpgTestFragment shows EpgTestDetailsFragment under the tag
 * EPG_DETAILS_FRAGMENT, and that fragment's navigator records media IDs in the shared watched
 * list. The first test presses the details' primary button and expects 9001 to be recorded. The
 * second stops the host with the details open and checks that the saved state can be written to a
 * Parcel.
 */
package com.selvoro.globosatplay.epg

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.selvoro.epga2.ui.view.Epga2GridView
import com.selvoro.epga2.ui.view.Epga2ItemView
import com.selvoro.epga2.ui.view.Epga2RowGridView
import com.selvoro.epga2.ui.view.Epga2View
import com.selvoro.globosatplay.core.contracts.EpgDetailsDialogFragmentNavigator
import com.selvoro.globosatplay.core.contracts.EpgFragmentNavigator
import com.selvoro.globosatplay.epg.details.view.EpgDetailsDialogFragment
import com.selvoro.globosatplay.epg.view.EpgFragment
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
import com.selvoro.globosatplay.title.view.AppStart
import com.squareup.picasso.PicassoProvider
import standin.content.ContentStandIn

/** The app's injector (injector/epg) hands on these two navigators; it waits for main/MainActivity. */
class EpgTestFragment : EpgFragment() {
    override fun getNavigator() = object : EpgFragmentNavigator {
        override fun navigateDetails(epgDetailsBundle: Bundle, epgFragmentManager: FragmentManager) {
            // The bundle becomes the dialog's arguments, and the fixed tag is what the tests use
            // to find it in the fragment manager.
            EpgTestDetailsFragment().apply { arguments = epgDetailsBundle }.show(epgFragmentManager, "EPG_DETAILS_FRAGMENT")
        }
    }
}

class EpgTestDetailsFragment : EpgDetailsDialogFragment() {
    override fun getNavigator() = object : EpgDetailsDialogFragmentNavigator {
        override fun navigateSimulcastChannel(mediaId: String) {
            // Kept in the companion, so the test reads it without holding a reference to the
            // dialog instance.
            watched += mediaId
        }
    }

    companion object {
        /**
         * Lives for the whole run of the test class, outside any single fragment instance.
         */
        val watched = mutableListOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
class EpgTest {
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
    fun theGridShowsEachChannelsDayAndTheDetailsOfWhatIsOnNowOfferToWatchIt() {
        // the provider Picasso's library manifest declares
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, EpgTestFragment()).commitNow()
        val epg = activity.findViewById<Epga2View>(R.id.epg)
        // Three children in the grid mean the three channel rows are laid out. The nullable lookup
        // covers the time before the grid view exists.
        idleUntil { (epg.findViewById<Epga2GridView>(com.selvoro.epga2.R.id.epga2_grid_view)?.childCount ?: 0) == 3 }

        val firstRow = epg.findViewById<Epga2GridView>(com.selvoro.epga2.R.id.epga2_grid_view).getChildAt(0)
            .findViewById<Epga2RowGridView>(com.selvoro.epga2.R.id.epg_channel_content_recycler_view)
        val programmes = (0 until firstRow.childCount).map { firstRow.getChildAt(it) as Epga2ItemView }
        // first throws when no laid-out item is the current programme, which fails the test.
        programmes.first { it.epga2ChannelContent?.isCurrentProgram == true }.performClick()

        // A lambda, so the dialog fragment and its view are looked up again after each idle; both
        // are null until the dialog is shown.
        val primary = { activity.supportFragmentManager.findFragmentByTag("EPG_DETAILS_FRAGMENT")?.view
            ?.findViewById<Button>(com.selvoro.epga2.R.id.epga2_view_details_icon_button_primary) }
        // Waiting for the label makes sure the details have been filled before the click.
        idleUntil { primary()?.text?.toString() == "Assista agora" }
        primary()!!.performClick()
        idleUntil { EpgTestDetailsFragment.watched.isNotEmpty() }
        // 9001 is the media ID that the details pass to navigateSimulcastChannel for the programme
        // on now.
        assertEquals(listOf("9001"), EpgTestDetailsFragment.watched)
    }

    @Test
    fun theOpenDetailsGoIntoTheStateKeptWhenTheAppIsLeft() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, EpgTestFragment()).commitNow()
        val grid = { host.get().findViewById<Epga2GridView>(com.selvoro.epga2.R.id.epga2_grid_view) }
        idleUntil { (grid()?.childCount ?: 0) == 3 }
        val firstRow = grid().getChildAt(0).findViewById<Epga2RowGridView>(com.selvoro.epga2.R.id.epg_channel_content_recycler_view)
        (0 until firstRow.childCount).map { firstRow.getChildAt(it) as Epga2ItemView }
            .first { it.epga2ChannelContent?.isCurrentProgram == true }.performClick()
        // The dialog's view must exist, so the open details are part of the state saved below.
        idleUntil { host.get().supportFragmentManager.findFragmentByTag("EPG_DETAILS_FRAGMENT")?.view != null }

        // the system takes the screen's state in a parcel when the app goes to the background
        val state = Bundle()
        // The host is paused and stopped first, as the system does before it saves state.
        host.pause().stop().saveInstanceState(state)
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        // writeBundle throws when a saved value cannot be written to a parcel, so reaching this
        // line is the main check; the size shows something was written.
        assertTrue(parcel.dataSize() > 0)
        // Parcels come from a shared pool, so this one goes back once used.
        parcel.recycle()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Fails the test when the condition was not met within ten seconds.
        assertTrue(condition())
    }
}
