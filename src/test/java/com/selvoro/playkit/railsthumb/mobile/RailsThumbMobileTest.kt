/*
 * Covers RailsThumbMobile's list binding and its switch between the list and the empty state. The
 * first test submits two thumbs and checks title, duration, the live badge and the clicked
 * position. The second submits an empty list and then a non-empty one, and checks that the list is
 * back and the empty text is gone.
 */
package com.selvoro.playkit.railsthumb.mobile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.thumb.ThumbTestActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RailsThumbMobileTest {

    @Test
    fun showsTheThumbsAndReportsTheClickedOne() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val rail = RailsThumbMobile(activity)
        activity.setContentView(rail)
        rail.title("Vídeos").clickItem(object : RailsThumbMobile.Callback.Click {
            override fun onItemClickThumb(view: View, position: Int) {
                clicked += position
            }
        }).build()
        rail.submit(listOf(
            RailsThumbMobileVO("1", title = "Episódio 1", formattedDuration = "10 min"),
            RailsThumbMobileVO("2", title = "Episódio 2", isLive = true)
        ))
        // Idled so the submitted items are bound and laid out before the children are read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = rail.findViewById<RecyclerView>(R.id.rails_thumb_mobile_recycler_view_items)
        assertEquals(2, list.childCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Episódio 1", first.findViewById<TextView>(R.id.thumb_text_view_title).text.toString())
        assertEquals("10 min", first.findViewById<TextView>(R.id.thumb_duration).text.toString())
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Only the second item is created with isLive = true, and its live badge is visible.
        assertEquals(View.VISIBLE, second.findViewById<TextView>(R.id.thumb_live).visibility)
        second.performClick()
        // The callback gets adapter position 1, not the item's id.
        assertEquals(listOf(1), clicked)
    }

    @Test
    fun showsTheThumbsThatFollowAnEmptyList() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val rail = RailsThumbMobile(activity)
        activity.setContentView(rail)
        rail.title("Vídeos").build()
        rail.submit(emptyList())
        // The empty list is processed fully before the next submit, so the rail has handled the
        // empty case first.
        shadowOf(Looper.getMainLooper()).idle()
        // No idle follows this submit, so the checks below see the visibilities exactly as submit
        // itself leaves them.
        rail.submit(listOf(RailsThumbMobileVO("1", title = "Episódio 1", formattedDuration = "10 min")))

        assertEquals(View.VISIBLE, rail.findViewById<View>(R.id.rails_thumb_mobile_recycler_view_items).visibility)
        assertEquals(View.GONE, rail.findViewById<View>(R.id.rails_thumb_mobile_text_view_empty_sate).visibility)
    }
}
