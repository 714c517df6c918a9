/*
 * Builds a domain Show from a MediaModel and the Channel it belongs to. Each missing field gets a
 * default: 0, an empty string, an empty list or, for subscriberOnly, true. Content rating and cue
 * points are converted by ContentRatingMapper and CuePointMapper.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.data.api.metadata.model.MediaModel
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.show.Show

object ShowMapper {
    fun from(showModel: MediaModel, channel: Channel): Show {
        // Arguments are positional, so their order must match Show's constructor. The two empty
        // strings and the 0 are fixed values, not read from the model. Duration is divided by 1000
        // and then by 60 to turn milliseconds into minutes, and a null duration gives 0.
        return Show(
            showModel.id?.toInt() ?: 0,
            (showModel.durationInMilli?.div(1000))?.div(60) ?: 0,
            showModel.subscriberOnly ?: true,
            showModel.contentRating?.let { ContentRatingMapper.from(it) },
            showModel.contentRatingCriteria ?: emptyList(),
            showModel.slug ?: "",
            showModel.thumbURL ?: "",
            "",
            "",
            showModel.title ?: "",
            showModel.description?.trim()?.toString() ?: "",
            showModel.scheduleUnpublicationIn,
            showModel.genres?.map { it.name ?: "" } ?: emptyList(),
            0,
            showModel.cuePoints?.map { CuePointMapper.from(it) } ?: emptyList(),
            channel
        )
    }
}
