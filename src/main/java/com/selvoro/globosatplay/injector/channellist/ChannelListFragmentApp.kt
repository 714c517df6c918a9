/*
 * Subclass that gives ChannelListFragment its navigator, holding the hosting MainActivity through
 * a weak reference.
 */
package com.selvoro.globosatplay.injector.channellist

import com.selvoro.globosatplay.channel.channellistview.ChannelListFragment
import com.selvoro.globosatplay.core.contracts.ChannelListNavigator
import com.selvoro.globosatplay.main.MainActivity
import java.lang.ref.WeakReference

class ChannelListFragmentApp : ChannelListFragment() {
    override fun getNavigator(): ChannelListNavigator {
        // Throws if the fragment is detached or hosted by another activity; each call makes a new
        // navigator.
        return ChannelListNavigatorImpl(WeakReference(requireActivity() as MainActivity))
    }
}
