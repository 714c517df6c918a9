/*
 * Fetches channels through the client service and maps each returned resource to a Channel entity.
 */
package com.selvoro.globosatplay.channel.get.channel.service

import com.selvoro.globosatplay.channel.get.channel.ChannelService
import com.selvoro.globosatplay.channel_entity.Channel
import com.selvoro.globosatplay.jarvis.modules.channel.service.ChannelClientService

class ChannelServiceImpl(
    private val channelClientService: ChannelClientService,
    private val channelMapper: ChannelMapper
) : ChannelService {

    /**
     * A null resource list gives an empty list rather than null; each item goes through the
     * injected mapper.
     */
    override suspend fun getChannels(): List<Channel> =
        channelClientService.getChannels()
            .resources()
            ?.map { channelMapper.map(it) }
            ?: emptyList()
}
