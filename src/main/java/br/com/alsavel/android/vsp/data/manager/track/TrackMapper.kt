/*
 * Turns editorial API models into domain Track and Editorial objects, filling missing text with
 * empty strings and missing numbers with 0. Content rating and media kind go through their own
 * mappers.
 */
package br.com.alsavel.android.vsp.data.manager.track

import br.com.alsavel.android.vsp.data.api.metadata.mapper.ContentRatingMapper
import br.com.alsavel.android.vsp.data.api.metadata.mapper.MediaKindMapper
import br.com.alsavel.android.vsp.data.api.tracks.editorial.EditorialModel
import br.com.alsavel.android.vsp.data.api.tracks.editorial.MediaModel
import br.com.alsavel.android.vsp.data.api.tracks.editorial.TrackModel
import br.com.alsavel.android.vsp.domain.editorial.Editorial
import br.com.alsavel.android.vsp.domain.editorial.ImageType
import br.com.alsavel.android.vsp.domain.editorial.Media
import br.com.alsavel.android.vsp.domain.editorial.Program
import br.com.alsavel.android.vsp.domain.editorial.Track

object TrackMapper {

    /**
     * index is not read from the model; the caller supplies it. channelId passes through
     * unchanged.
     */
    fun from(model: TrackModel, index: Int): Track {
        return Track(
            channelId = model.channelId,
            id = model.id ?: "",
            imageType = mapImageType(model.imageType),
            name = model.name ?: "",
            slug = model.slug ?: "",
            index = index)
    }

    /**
     * A null media stays null, but program is always built from defaulted fields.
     */
    fun from(model: EditorialModel): Editorial {
        return Editorial(
            channelId = model.channelId,
            imageURL = model.imageURL ?: "",
            media = model.media?.let { map(it) },
            program = Program(
                id = model.programId?.let { it.toInt() } ?: 0,
                name = model.programName ?: "",
                slug = model.programSlug ?: ""))
    }

    /**
     * Takes a nullable model and yields an all-default Media for null. A missing subscriberOnly
     * counts as true, while season stays nullable.
     */
    private fun map(model: MediaModel?) = Media(
        id = model?.id ?: 0,
        name = model?.name ?: "",
        slug = model?.slug ?: "",
        description = model?.description ?: "",
        contentRating = model?.contentRating?.let { ContentRatingMapper.from(it) },
        durationInMilli = model?.durationInMilli ?: 0,
        episodeNumber = model?.episodeNumber ?: 0,
        kind = model?.kind?.let { MediaKindMapper.from(it) },
        season = model?.seasonNumber,
        subscriberOnly = model?.subscriberOnly ?: true)

    /**
     * Matching is exact and case-sensitive: "card" and "thumb" map to their ImageType, and
     * anything else, including "Card" or null, gives null.
     */
    private fun mapImageType(type: String?) = when (type) {
        "card" -> ImageType.CARD
        "thumb" -> ImageType.THUMB
        else -> null
    }
}
