/*
 * Declares a suspending source of channel entities that may throw IOException, and a factory that
 * builds the default implementation over ChannelService.
 */
package com.selvoro.globosatplay.channel.get.channel

import com.selvoro.globosatplay.channel_entity.Channel

import java.io.IOException

interface ChannelGetter {

    @Throws(IOException::class)
    suspend fun getChannels(): List<Channel>

    companion object Factory {
        fun make(): ChannelGetter {
            val service = ChannelService.make()
            return ChannelGetterImpl(service)
        }
    }
}
