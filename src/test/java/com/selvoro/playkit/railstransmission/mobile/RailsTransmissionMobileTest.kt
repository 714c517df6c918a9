/*
 * Checks RailsTransmissionMobile's item binding: the title, the hour text for a transmission
 * without times, and the click position. It also checks a transmission whose start and end
 * coincide. Each test builds the rail in a ThumbTestActivity, submits items and then idles the
 * main looper before reading the bound views.
 */
package com.selvoro.playkit.railstransmission.mobile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.models.RailsTransmissionVO
import com.selvoro.playkit.thumb.ThumbTestActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RailsTransmissionMobileTest {

    @Test
    fun showsTheTransmissionsAndReportsTheClickedOne() {
        // Picasso's provider is registered first so image loading has a context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val rail = RailsTransmissionMobile(activity)
        activity.setContentView(rail)
        rail.title("Ao vivo").clickItem(object : RailsTransmissionMobile.Callback.Click {
            override fun onItemClickTransmission(view: View, position: Int) {
                clicked += position
            }
        }).build()
        rail.submit(listOf(
            RailsTransmissionVO("1", title = "Jornal", isLive = true),
            RailsTransmissionVO("2", title = "Filme")
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val list = rail.findViewById<RecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)
        // Both items are laid out, so both view holders looked up below are non-null.
        assertEquals(2, list.childCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Jornal", first.findViewById<TextView>(R.id.transmission_text_view_title).text.toString())
        // The first item is given no start or end time, and its hour text reads Horário
        // indeterminado.
        assertEquals("Horário indeterminado", first.findViewById<TextView>(R.id.transmission_text_view_hour).text.toString())
        // Clicking the second item reports its adapter position 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(1), clicked)
    }

    @Test
    fun showsATransmissionThatEndsWhenItStarts() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val rail = RailsTransmissionMobile(activity)
        activity.setContentView(rail)
        rail.title("Ao vivo").build()
        // Start and end are the same instant with times marked determinate, so the transmission
        // has zero length.
        rail.submit(listOf(
            RailsTransmissionVO("1", title = "Jornal", startTime = 1_600_000_000_000, endTime = 1_600_000_000_000, isIndeterminateTimes = false)
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val item = rail.findViewById<RecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)
            .findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Jornal", item.findViewById<TextView>(R.id.transmission_text_view_title).text.toString())
        // For this zero-length transmission the progress bar is hidden while the title still
        // binds.
        assertEquals(View.GONE, item.findViewById<View>(R.id.transmission_progress).visibility)
    }
}
