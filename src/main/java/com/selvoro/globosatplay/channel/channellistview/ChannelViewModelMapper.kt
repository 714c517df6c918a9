/*
 * Copies a channel entity's id, slug, logo, trimmed logo and color into a list view model.
 */
package com.selvoro.globosatplay.channel.channellistview

import com.selvoro.globosatplay.channel_entity.Channel
import com.selvoro.globosatplay.playground.model.ChannelViewModel

object ChannelViewModelMapper {

    fun from(channel: Channel) = ChannelViewModel(channel.id, channel.slug, channel.logo, channel.trimmedLogo, channel.color)
}
