/*
 * Shows an Epga2View in a test activity with given channels and checks the grid rows and the
 * programme a click reports. showGuide builds the view, registers a listener that appends every
 * reported programme to a list, sets the channels and advances looper time so the grid lays out.
 * clickProgramme then taps a programme by title in the first channel's row, and the tests read the
 * list. Start times are rounded down to the current hour so the programmes fall on the timeline
 * around now.
 */
package com.selvoro.epga2.ui.view

import android.os.Looper
import android.widget.TextView
import com.selvoro.epga2.R
import com.selvoro.epga2.model.Epga2Channel
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.ui.callback.Epga2ProgramClickListener
import com.selvoro.playkit.thumb.ThumbTestActivity
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Epga2ViewTest {

    @Test
    fun showsTheChannelsProgrammesOnTheTimelineAndReportsTheChosenOne() {
        val hour = TimeUnit.HOURS.toMillis(1)
        // Integer division drops the time past the hour, so 10:37:12 in epoch millis becomes
        // 10:00:00.
        val start = System.currentTimeMillis() / hour * hour
        fun programme(id: String, title: String, from: Long) =
            Epga2ChannelContent(id = id, channelId = "c1", title = title, startDate = from, endDate = from + hour)
        val (epg, chosen) = showGuide(listOf(
            Epga2Channel(id = "c1", channelId = "c1", name = "Um", epga2ChannelContents = listOf(
                programme("p1", "Jornal", start), programme("p2", "Novela", start + hour)
            )),
            Epga2Channel(id = "c2", channelId = "c2", name = "Dois", epga2ChannelContents = listOf(
                programme("p3", "Filme", start)
            ))
        ))

        // The grid has one child row per channel, two here.
        assertEquals(2, epg.findViewById<Epga2GridView>(R.id.epga2_grid_view).childCount)
        clickProgramme(epg, "Jornal")

        // single() fails unless exactly one click was reported.
        assertEquals("p1", chosen.single()?.id)
        // Only the range is checked, since progress depends on the current time within the first
        // programme's hour.
        assertEquals(true, chosen.single()!!.progress in 0..100)
    }

    @Test
    fun aShortLastProgrammeAfterAShortOneKeepsTheMinimumLength() {
        val minute = TimeUnit.MINUTES.toMillis(1)
        // The same rounding down to the hour, written with 60 minutes.
        val start = System.currentTimeMillis() / (60 * minute) * (60 * minute)
        val (epg, chosen) = showGuide(listOf(
            Epga2Channel(id = "c1", channelId = "c1", name = "Um", epga2ChannelContents = listOf(
                Epga2ChannelContent(id = "p1", channelId = "c1", title = "Vinheta", startDate = start, endDate = start + minute),
                Epga2ChannelContent(id = "p2", channelId = "c1", title = "Aviso", startDate = start + minute, endDate = start + 2 * minute)
            ))
        ))

        clickProgramme(epg, "Aviso")

        // pushed back by the first one's lengthening, it still lasts the two minutes every entry gets
        val shown = chosen.single()!!
        // Listed at start + 1 min and one minute long, the shown entry begins at start + 3 min and
        // lasts two minutes.
        assertEquals(start + 3 * minute, shown.startDate)
        assertEquals(2 * minute, shown.endDate - shown.startDate)
    }

    /** The guide on screen, as a layout inflates it, with [channels]; gives it and the programmes clicked on it. */
    private fun showGuide(channels: List<Epga2Channel>): Pair<Epga2View, List<Epga2ChannelContent?>> {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val epg = Epga2View(activity)
        activity.setContentView(epg)
        // what the inflater does once the view comes from a layout
        Epga2View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(epg)
        val chosen = mutableListOf<Epga2ChannelContent?>()
        epg.setProgramClickListener(object : Epga2ProgramClickListener {
            override fun onProgramClickListener(epga2ChannelContent: Epga2ChannelContent?) {
                chosen += epga2ChannelContent
            }
        })
        epg.setChannels(channels)
        // the grid shows once the schedules are in; its layout runs on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return epg to chosen
    }

    /** Taps the first channel's programme with this title. */
    private fun clickProgramme(epg: Epga2View, title: String) {
        // Child 0 is the first channel's row; only its laid-out children are searched, and first()
        // fails if no programme there has the title.
        val row = epg.findViewById<Epga2GridView>(R.id.epga2_grid_view).getChildAt(0)
            .findViewById<Epga2RowGridView>(R.id.epg_channel_content_recycler_view)
        (0 until row.childCount).map { row.getChildAt(it) as Epga2ItemView }
            .first { it.findViewById<TextView>(R.id.epg_channel_content_title).text == title }
            .performClick()
    }
}
