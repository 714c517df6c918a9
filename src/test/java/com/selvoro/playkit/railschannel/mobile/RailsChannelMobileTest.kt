/*
 * Fills a RailsChannelMobile with two channels and checks that both are laid out and that the
 * title is shown. It also checks that the second channel's name is bound and that a click on it
 * reaches the callback with its adapter position.
 */
package com.selvoro.playkit.railschannel.mobile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.channel.Channel
import com.selvoro.playkit.thumb.ThumbTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.squareup.picasso.PicassoProvider

@RunWith(RobolectricTestRunner::class)
class RailsChannelMobileTest {

    @Test
    fun showsTheChannelsAndReportsTheClickedOne() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val rail = RailsChannelMobile(activity)
        activity.setContentView(rail)
        rail.title("Canais").clickItem(object : RailsChannelMobile.Callback.Click {
            override fun onItemClickChannel(view: View, position: Int) {
                clicked += position
            }
        }).build()
        rail.submit(listOf(RailsChannelMobileVO("1", name = "Um"), RailsChannelMobileVO("2", name = "Dois")))
        // Idling the main looper lets the submitted list be bound and laid out before childCount
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = rail.findViewById<RecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
        assertEquals(2, list.childCount)
        assertEquals("Canais", rail.findViewById<TextView>(R.id.rails_channel_mobile_text_view_title).text.toString())
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView as Channel
        // The channel's name is shown in its placeholder text view.
        assertEquals("Dois", second.findViewById<TextView>(R.id.channel_text_view_placeholder).text.toString())
        second.performClick()
        // Position 1 is the clicked item's index in the submitted list, not its id "2".
        assertEquals(listOf(1), clicked)
    }
}
