/*
 * Declares the suspending channel fetch that may throw IOException and a factory that builds it.
 */
package com.selvoro.globosatplay.channel.get.channel

import com.selvoro.globosatplay.channel.get.channel.service.ChannelMapper
import com.selvoro.globosatplay.channel.get.channel.service.ChannelServiceImpl
import com.selvoro.globosatplay.channel_entity.Channel
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.channel.service.ChannelClientService

import java.io.IOException

interface ChannelService {

    @Throws(IOException::class)
    suspend fun getChannels(): List<Channel>

    companion object Factory {
        fun make(): ChannelService {
            // The factory wraps the Jarvis instance in a ChannelClientService and pairs it with
            // the ChannelMapper object; each make call builds new wrappers.
            val instance = Jarvis.instance
            val service = ChannelClientService(instance)
            val mapper = ChannelMapper
            return ChannelServiceImpl(service, mapper)
        }
    }
}
