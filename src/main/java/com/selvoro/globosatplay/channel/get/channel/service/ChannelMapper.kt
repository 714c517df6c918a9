/*
 * Converts one query channel resource into a Channel entity.
 */
package com.selvoro.globosatplay.channel.get.channel.service

import com.selvoro.globosatplay.channel_entity.Channel
import com.selvoro.globosatplay.jarvis.modules.channel.get.channels.ChannelsGetterQuery

object ChannelMapper {

    /**
     * Arguments are positional: pageIdentifier fills slug, and each null field becomes an empty
     * string.
     */
    fun map(resource: ChannelsGetterQuery.Resource): Channel = Channel(
        resource.id() ?: "",
        resource.name() ?: "",
        resource.pageIdentifier() ?: "",
        resource.logo() ?: "",
        resource.trimmedLogo() ?: "",
        resource.color() ?: ""
    )
}
