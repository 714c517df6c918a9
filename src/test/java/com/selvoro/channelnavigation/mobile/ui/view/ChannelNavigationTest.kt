/*
 * Builds a ChannelNavigation in a test activity, with the filter on, and loads four channels split
 * between two categories. It checks the filtered channel list first with no category chosen, then
 * again after the "Esportes" filter item is tapped.
 */
package com.selvoro.channelnavigation.mobile.ui.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.channelnavigation.commons.model.CategoryVO
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.channelnavigation.commons.ui.view.FilterView
import com.selvoro.channelnavigation.mobile.R
import com.selvoro.playkit.thumb.ThumbTestActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelNavigationTest {

    @Test
    fun filtersTheChannelsByTheChosenCategory() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val navigation = ChannelNavigation(activity)
        activity.setContentView(navigation)
        // what the inflater does once the view comes from a layout
        ChannelNavigation::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(navigation)
        val news = listOf(CategoryVO("Notícias", 0))
        val sports = listOf(CategoryVO("Esportes", 1))
        navigation.enableFilter().loadChannels(listOf(
            ChannelVO("1", categories = news, isAuthorized = true),
            ChannelVO("2", categories = news),
            ChannelVO("3", categories = sports),
            ChannelVO("4", categories = sports)
        ))
        shadowOf(Looper.getMainLooper()).idle()
        // Channel "1", the only one with isAuthorized = true, is expected to be left out even with
        // no category chosen.
        assertEquals(listOf("2", "3", "4"), navigation.filteredCurrentChannels().map { it.id })

        val filters = navigation.findViewById<FilterView>(R.id.channel_navigation_filter_view)
            .findViewById<RecyclerView>(R.id.channel_filter_recycler_view)
        // The filter item is found by its text among the filter list's laid-out children; first()
        // fails if none shows "Esportes".
        val sportsItem = (0 until filters.childCount).map { filters.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.cn_filter_item_text_view).text == "Esportes" }
        sportsItem.performClick()
        // both lists diff on a background thread before they publish on the main thread
        repeat(100) {
            if (navigation.filteredCurrentChannels().size == 2) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("3", "4"), navigation.filteredCurrentChannels().map { it.id })
    }
}
