/*
 * Builds a domain Movie from a MediaModel and a Channel supplied by the caller. It reuses
 * ContentRatingMapper and CuePointMapper and defaults missing values to zero, empty strings or
 * empty lists.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.data.api.metadata.model.MediaModel
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.movie.Movie

internal object MovieMapper {
    fun from(
        movieModel: MediaModel,
        channel: Channel
    ): Movie {
        // Duration becomes minutes, so 7,200,000 ms gives 7,200 s and then 120. A missing
        // subscriberOnly flag means blocked. subtitle takes originalTitle. Cast, director and
        // genre entries without a name stay in their lists as empty strings, so each list keeps
        // the model's length.
        return Movie(
            id = movieModel.id?.toInt() ?: 0,
            duration = movieModel.durationInMilli?.div(1000)?.div(60) ?: 0,
            isBlocked = movieModel.subscriberOnly ?: true,
            contentRating = movieModel.contentRating?.let { ContentRatingMapper.from(it) },
            contentRatingDescriptors = movieModel.contentRatingCriteria ?: emptyList(),
            year = movieModel.year ?: 0,
            slug = movieModel.slug ?: "",
            channel = channel,
            backgroundImage = movieModel.thumbURL ?: "",
            title = movieModel.title ?: "",
            subtitle = movieModel.originalTitle ?: "",
            description = movieModel.description?.trim() ?: "",
            countries = movieModel.countries ?: emptyList(),
            actors = movieModel.cast?.map { it.name ?: "" } ?: emptyList(),
            directors = movieModel.directors?.map { it.name ?: "" } ?: emptyList(),
            effectiveDate = movieModel.scheduleUnpublicationIn,
            categories = movieModel.genres?.map { it.name ?: "" } ?: emptyList(),
            cuePoints = movieModel.cuePoints?.map { CuePointMapper.from(it) } ?: emptyList()
        )
    }
}
