/*
 * Delegates channel list requests to a ChannelClient built from Jarvis's client and scale, adding
 * default paging of page 1 with 30 channels.
 */
package com.selvoro.globosatplay.jarvis.modules.channel.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.channel.client.ChannelClient
import com.selvoro.globosatplay.jarvis.modules.channel.get.channels.ChannelsGetterQuery

import java.io.IOException

class ChannelClientService(jarvis: Jarvis) {

    companion object {
        private const val DEFAULT_PAGE: Int = 1
        private const val DEFAULT_PER_PAGE: Int = 30
    }

    private val channelClient = ChannelClient(jarvis.client, jarvis.scale)
    /**
     * Kotlin default arguments produce no Java overloads here, so Java callers must pass both page
     * and perPage.
     */
    @Throws(IOException::class)
    suspend fun getChannels(
        page: Int = DEFAULT_PAGE,
        perPage: Int = DEFAULT_PER_PAGE
    ): ChannelsGetterQuery.BroadcastChannels {
        return channelClient.getChannels(
            page,
            perPage
        )
    }
}
