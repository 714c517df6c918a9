/*
 * Implements ChannelGetter by passing each request straight to the service, so its IOException
 * reaches the caller unchanged.
 */
package com.selvoro.globosatplay.channel.get.channel

import com.selvoro.globosatplay.channel_entity.Channel

import java.io.IOException

class ChannelGetterImpl(private val service: ChannelService): ChannelGetter {

    @Throws(IOException::class)
    override suspend fun getChannels(): List<Channel> = service.getChannels()
}
