/*
 * Builds a domain Episode from a MediaModel together with a Program, a Channel and an episode
 * count, all three supplied by the caller and not read from the model. Missing text becomes an
 * empty string and missing lists become empty lists. Rating text passes through
 * ContentRatingMapper and cue points through CuePointMapper.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.data.api.metadata.model.MediaModel
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.program.Program

internal object EpisodeMapper {
    fun from(
        mediaModel: MediaModel,
        program: Program,
        channel: Channel,
        count: Int
    ): Episode {
        // Duration is stored in minutes: 5,400,000 ms divides to 5,400 s and then to 90. A missing
        // subscriberOnly flag marks the episode as blocked. Season and effective date stay null
        // when absent. Genres without a name stay in the list as empty strings.
        return Episode(
            id = mediaModel.id?.toInt() ?: 0,
            duration = mediaModel.durationInMilli?.div(1000)?.div(60) ?: 0,
            isBlocked = mediaModel.subscriberOnly ?: true,
            contentRating = mediaModel.contentRating?.let { ContentRatingMapper.from(it) },
            contentRatingDescriptors = mediaModel.contentRatingCriteria ?: emptyList(),
            title = mediaModel.title ?: "",
            slug = mediaModel.slug ?: "",
            channel = channel,
            program = program,
            thumbImage = mediaModel.thumbURL ?: "",
            description = mediaModel.description?.trim() ?: "",
            seasonNumber = mediaModel.season,
            number = mediaModel.episode ?: 0,
            episodesCount = count,
            effectiveDate = mediaModel.scheduleUnpublicationIn,
            categories = mediaModel.genres?.map { it.name ?: "" } ?: emptyList(),
            cuePoints = mediaModel.cuePoints?.map { CuePointMapper.from(it) } ?: emptyList(),
            countries = mediaModel.countries ?: emptyList()
        )
    }
}
