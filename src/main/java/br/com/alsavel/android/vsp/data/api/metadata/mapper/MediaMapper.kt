/*
 * Builds the domain Media from a MediaModel. Its two overloads fill every field the same way
 * except programName. Missing ids and numbers become zero, and missing text becomes an empty
 * string. A missing subscriberOnly flag counts as blocked. Rating, kind and cue points go through
 * their own mappers.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.data.api.metadata.model.MediaModel
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.program.Program

internal object MediaMapper {
    /**
     * programName comes from the given program's title, or is empty when program is null.
     * programId is still read from the model, not from program.
     */
    fun from(media: MediaModel, program: Program?): Media {
        // durationInMilli stays in milliseconds here, unlike the minute values that EpisodeMapper
        // and MovieMapper produce. thumbURL feeds both image fields.
        return Media(
            id = media.id?.toInt() ?: 0,
            durationInMilli = media.durationInMilli ?: 0,
            isBlocked = media.subscriberOnly ?: true,
            contentRating = media.contentRating?.let { ContentRatingMapper.from(it) },
            kind = MediaKindMapper.from(media.kind),
            title = media.title ?: "",
            slug = media.slug ?: "",
            imageBackgroundURL = media.thumbURL ?: "",
            imageThumbURL = media.thumbURL ?: "",
            episodeNumber = media.episode ?: 0,
            categories = media.genres?.map { it.name ?: "" } ?: emptyList(),
            subtitle = media.description ?: "",
            season = media.season,
            programName = program?.title ?: "",
            programId = media.programId?.toInt() ?: 0,
            channelId = media.channelId?.toInt() ?: 0,
            cuePoints = media.cuePoints?.map { CuePointMapper.from(it) } ?: emptyList()
        )
    }

    /**
     * Performs the same mapping without a program, so programName is always empty.
     */
    fun from(media: MediaModel) = Media(
        id = media.id?.toInt() ?: 0,
        durationInMilli = media.durationInMilli ?: 0,
        isBlocked = media.subscriberOnly ?: true,
        contentRating = media.contentRating?.let { ContentRatingMapper.from(it) },
        kind = MediaKindMapper.from(media.kind),
        title = media.title ?: "",
        slug = media.slug ?: "",
        imageBackgroundURL = media.thumbURL ?: "",
        imageThumbURL = media.thumbURL ?: "",
        episodeNumber = media.episode ?: 0,
        categories = media.genres?.map { it.name ?: "" } ?: emptyList(),
        subtitle = media.description ?: "",
        season = media.season,
        programName = "",
        programId = media.programId?.toInt() ?: 0,
        channelId = media.channelId?.toInt() ?: 0,
        cuePoints = media.cuePoints?.map { CuePointMapper.from(it) } ?: emptyList()
    )
}
