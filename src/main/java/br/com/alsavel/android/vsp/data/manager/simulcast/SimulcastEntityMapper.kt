/*
 * Converts API simulcast and channel models, whose fields may be null, into domain objects with
 * fixed fallbacks. The simulcast mapping calls the channel overload for its nested channel.
 */
package br.com.alsavel.android.vsp.data.manager.simulcast

import android.graphics.Color

import br.com.alsavel.android.vsp.data.api.simulcast.SimulcastChannelModel
import br.com.alsavel.android.vsp.data.api.simulcast.SimulcastModel
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.simulcast.SimulcastChannel

class SimulcastEntityMapper {

    companion object {
        /**
         * A missing channel stays null rather than getting a default. Numeric fields fall back to
         * 0, strings to empty and isLive to false, while a missing isSubscriberOnly counts as
         * blocked (true). startAt is passed through unchanged.
         */
        fun from(simulcastModel: SimulcastModel): Simulcast {
            return Simulcast(
                channel = simulcastModel.channel?.let { from(it) },
                startAt = simulcastModel.startAt,
                programDuration = simulcastModel.durationInMilli ?: 0,
                id = simulcastModel.mediaID ?: 0,
                isBlocked = simulcastModel.isSubscriberOnly ?: true,
                title = simulcastModel.title ?: "",
                description = simulcastModel.description ?: "",
                snapshotURL = simulcastModel.snapshotUrl ?: "",
                imageURL = simulcastModel.imageUrl ?: "",
                isLive = simulcastModel.isLive ?: false)
        }

        fun from(channel: SimulcastChannelModel): SimulcastChannel {
            // A null color becomes Color.WHITE, but a non-null string that Color.parseColor cannot
            // read throws IllegalArgumentException out of this mapper. Titles are trimmed of
            // surrounding whitespace.
            return SimulcastChannel(
                id = channel.id ?: 0,
                color = channel.color?.let { Color.parseColor(it) } ?: Color.WHITE,
                isFeatured = channel.isFeatured ?: false,
                isGeofencing = channel.isGeofencing ?: false,
                title = channel.title?.trim() ?: "",
                slug = channel.slug ?: "",
                logoURL = channel.defaultLogo ?: "",
                liveThumbURL = channel.liveThumb ?: "")
        }
    }
}
