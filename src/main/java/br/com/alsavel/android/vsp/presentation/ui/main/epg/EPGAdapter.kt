/*
 * Pages one EPGContentFragment per channel and tracks whether each channel's fragment reports its
 * current content as visible. Each fragment reports through this adapter as its scroll listener.
 * After every change, the button listener learns whether any channel is away from its current
 * content. onClickOnAir sets every channel back to visible and passes the click on to each page's
 * fragment.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.ui.main.epg.onair.EPGOnAirButtonVisibilityListener
import br.com.alsavel.android.vsp.presentation.ui.main.epg.onair.EPGOnAirChannelScrollListener

class EPGAdapter(
        fm: FragmentManager,
        private val isTablet: Boolean,
        private val listener: EPGOnAirButtonVisibilityListener
) : FragmentPagerAdapter(fm),
        EPGOnAirChannelScrollListener {

    /**
     * Maps a channel id to whether its current content is visible; one false entry anywhere makes
     * the listener receive true.
     */
    private val visibilities: HashMap<Int, Boolean> = HashMap()

    /**
     * Fragments cached by channel id, so a channel keeps its fragment when its position in items
     * changes.
     */
    private val fragments: HashMap<Int, EPGContentFragment> = HashMap()

    var items: List<Channel> = emptyList()

    /**
     * Reuses the cached fragment for this channel id and points its listener back at this adapter;
     * otherwise it creates a fragment and caches it.
     */
    override fun getItem(position: Int): Fragment {
        val channel = items[position]
        return fragments[channel.id]?.apply { this.listener = this@EPGAdapter }
                ?: EPGContentFragment.newInstance(channel, this).apply {
                    fragments[channel.id] = this
                }
    }

    override fun getCount(): Int = items.size

    /**
     * On tablets each page takes 0.3 of the pager width, so three pages fill 0.9 of it.
     */
    override fun getPageWidth(position: Int): Float = if (isTablet) 0.3f else 1f

    /**
     * Every channel starts as visible. Ids of channels no longer in the list are dropped from the map.
     */
    fun setChannels(channels: List<Channel>) {
        items = channels
        notifyDataSetChanged()
        visibilities.clear()
        items.forEach { visibilities[it.id] = true }
        // Always reports false here, because every entry was just set to true.
        listener.onOnAirVisibilityChanged(visibilities.containsValue(false))
    }

    override fun setCurrentIsVisible(isVisible: Boolean, channel: Channel) {
        visibilities[channel.id] = isVisible
        listener.onOnAirVisibilityChanged(visibilities.containsValue(false))
    }

    fun onClickOnAir() {
        // For three channels this is 0..2; an empty list gives 0..-1, which runs no iteration.
        val indices = 0..(count - 1)
        indices.forEach {
            try {
                visibilities[items[it].id] = true
                getItem(it).let { fragment -> (fragment as EPGContentFragment).onClickOnAir() }
            } catch (e: IndexOutOfBoundsException) {
                if (it == indices.last) {
                    return
                }
            }
        }
    }

}
