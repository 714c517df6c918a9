/*
 * Receives the loading, error and list states of a channel load.
 */
package com.selvoro.globosatplay.channel

import com.selvoro.globosatplay.channel_entity.Channel

interface ChannelPresenter {
    fun presentLoadingState()
    fun presentErrorState()
    fun presentListState(channels: List<Channel>)
}
