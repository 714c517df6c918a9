/*
 * Declares three moves: back home, to the channel list, or to one channel by slug.
 */
package com.selvoro.globosatplay.core.contracts

interface ChannelListNavigator {
    fun backToHome()
    fun goToChannelList()
    fun goToChannel(slug: String)
}
