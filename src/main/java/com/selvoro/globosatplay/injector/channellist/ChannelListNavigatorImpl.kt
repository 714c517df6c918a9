/*
 * Forwards channel-list actions straight to MainActivity methods. Every call is skipped once the
 * weakly held activity has been collected.
 */
package com.selvoro.globosatplay.injector.channellist

import com.selvoro.globosatplay.core.contracts.ChannelListNavigator
import com.selvoro.globosatplay.main.MainActivity
import java.lang.ref.WeakReference

class ChannelListNavigatorImpl(
    private val activityRef: WeakReference<MainActivity>
) : ChannelListNavigator {

    override fun goToChannel(slug: String) {
        activityRef.get()?.showChannel(slug)
    }

    override fun goToChannelList() {
        activityRef.get()?.showChannelList()
    }

    override fun backToHome() {
        // Calls showLive with no arguments, unlike the account navigator's showLive(true).
        activityRef.get()?.showLive()
    }
}
