/*
 * Converts a domain Channel into its Room row, copying each field one-to-one with no
 * transformation.
 */
package br.com.alsavel.android.vsp.data.db.channels

import br.com.alsavel.android.vsp.domain.channels.channel.Channel

class ChannelRoomMapper {

    companion object {

        /**
         * Arguments are passed by name, so a new ChannelRoom field without a default must be added
         * here or this will not compile.
         */
        fun from(channel: Channel): ChannelRoom {
            return ChannelRoom(
                    id = channel.id,
                    title = channel.title,
                    color = channel.color,
                    logoDefaultURL = channel.logoDefaultURL,
                    logoWhiteURL = channel.logoWhiteURL,
                    logoColoredURL = channel.logoColoredURL,
                    slug = channel.slug,
                    masterID = channel.masterID,
                    liveThumbURL = channel.liveThumbURL,
                    geofenceable = channel.geofenceable,
                    relevance = channel.relevance
            )
        }
    }
}
