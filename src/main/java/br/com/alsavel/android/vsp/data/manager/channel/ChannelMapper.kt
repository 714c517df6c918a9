/*
 * Turns either a network ChannelModel or a stored ChannelRoom into the domain Channel, passing
 * fields in the same constructor order. Network fields may be null and are replaced by defaults,
 * while Room fields are copied unchanged.
 */
package br.com.alsavel.android.vsp.data.manager.channel

import android.graphics.Color

import br.com.alsavel.android.vsp.data.api.metadata.model.ChannelModel
import br.com.alsavel.android.vsp.data.db.channels.ChannelRoom
import br.com.alsavel.android.vsp.domain.channels.channel.Channel

class ChannelMapper {

    companion object {
        /**
         * A missing title, slug or URL becomes "", a missing color, id or relevance becomes 0, and
         * geofenceable becomes false. The master id alone stays null. A color string that
         * Color.parseColor cannot read makes it throw IllegalArgumentException.
         */
        fun from(model: ChannelModel): Channel {
            return Channel(
                model.title.orEmpty(),
                model.color?.let { Color.parseColor(it) } ?: 0,
                model.logos?.defaultURL.orEmpty(),
                model.logos?.whiteURL.orEmpty(),
                model.logos?.coloredURL.orEmpty(),
                model.globovideosID?.toInt() ?: 0,
                model.slug.orEmpty(),
                model.masterIDGloboVideos?.toInt(),
                model.liveThumbURL.orEmpty(),
                model.geofenceable ?: false,
                model.relevance ?: 0
            )
        }

        /**
         * The stored id fills the same slot that globovideosID fills in the network overload.
         */
        fun from(model: ChannelRoom): Channel {
            return Channel(
                model.title,
                model.color,
                model.logoDefaultURL,
                model.logoWhiteURL,
                model.logoColoredURL,
                model.id,
                model.slug,
                model.masterID,
                model.liveThumbURL,
                model.geofenceable,
                model.relevance
            )
        }
    }
}
