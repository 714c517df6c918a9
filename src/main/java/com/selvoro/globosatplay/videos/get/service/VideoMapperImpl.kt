/*
 * Converts a query video fragment into a domain Video, copying plain fields directly and
 * translating each enum with a private helper. Nullable inputs get fixed fallbacks, so the result
 * never holds null for these fields: serviceId, description, contentRating, contentRatingCriteria,
 * format, kind, availableFor and titleType. Every helper maps a null or unlisted value to a
 * default instead of throwing.
 */
package com.selvoro.globosatplay.videos.get.service

import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.jarvis.type.SubscriptionType
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.TitleFormat
import com.selvoro.globosatplay.videoentity.Video

class VideoMapperImpl : VideoMapper {
    override fun map(videoFragment: VideoFragment): Video {

        // The fallbacks work like this: a null serviceId gives 0, a null contentRating gives "L",
        // and a null criteria list gives an empty list. watchedProgress always starts at 0 and
        // titleSlug is a fixed value, because neither is read from the fragment.
        return Video(
            id = videoFragment.id(),
            serviceId = videoFragment.serviceId() ?: 0,
            titleHeadline = videoFragment.title().headline(),
            thumb = videoFragment.thumb(),
            duration = videoFragment.duration(),
            fullyWatchedThreshold = videoFragment.fullyWatchedThreshold(),
            exhibitedAt = videoFragment.exhibitedAt(),
            headLine = videoFragment.headline(),
            formattedDuration = videoFragment.formattedDuration(),
            kind = mapKind(videoFragment.kind()),
            availableFor = mapAvailableFor(videoFragment.availableFor()),
            liveThumbnail = videoFragment.liveThumbnail(),
            originProgramId = videoFragment.title().originProgramId(),
            titleId = videoFragment.title().titleId(),
            watchedProgress = 0,
            description = videoFragment.description() ?: "",
            contentRating = videoFragment.contentRating() ?: "L",
            contentRatingCriteria = videoFragment.contentRatingCriteria() ?: listOf(),
            epgActive = videoFragment.title().epgActive(),
            format = mapTitleFormat(videoFragment.title().format()),
            titleSlug = "",
            titleType = mapTitleType(videoFragment.title().type())
        )
    }

    /**
     * Translates the format enum one constant at a time. A null format or any constant not listed
     * here becomes UNKNOWN.
     */
    private fun mapTitleFormat(format: com.selvoro.globosatplay.jarvis.type.TitleFormat?): TitleFormat {
        return when (format) {
            com.selvoro.globosatplay.jarvis.type.TitleFormat.CARTOONS -> TitleFormat.CARTOONS
            com.selvoro.globosatplay.jarvis.type.TitleFormat.DOCUMENTARIES -> TitleFormat.DOCUMENTARIES
            com.selvoro.globosatplay.jarvis.type.TitleFormat.LONG -> TitleFormat.LONG
            com.selvoro.globosatplay.jarvis.type.TitleFormat.NEWS -> TitleFormat.NEWS
            com.selvoro.globosatplay.jarvis.type.TitleFormat.REALITIES -> TitleFormat.REALITIES
            com.selvoro.globosatplay.jarvis.type.TitleFormat.SERIES -> TitleFormat.SERIES
            com.selvoro.globosatplay.jarvis.type.TitleFormat.SHOWS -> TitleFormat.SHOWS
            com.selvoro.globosatplay.jarvis.type.TitleFormat.SOAP_OPERA -> TitleFormat.SOAP_OPERA
            com.selvoro.globosatplay.jarvis.type.TitleFormat.SPORTS -> TitleFormat.SPORTS
            com.selvoro.globosatplay.jarvis.type.TitleFormat.TALK_SHOWS -> TitleFormat.TALK_SHOWS
            com.selvoro.globosatplay.jarvis.type.TitleFormat.VARIETIES -> TitleFormat.VARIETIES
            else -> TitleFormat.UNKNOWN
        }
    }

    /**
     * Translates the subscription level needed to watch the video.
     */
    private fun mapAvailableFor(subscriptionType: SubscriptionType?): AvailableFor {
        return when (subscriptionType) {
            SubscriptionType.ANONYMOUS -> AvailableFor.ANONYMOUS
            SubscriptionType.LOGGED_IN -> AvailableFor.LOGGED_IN
            SubscriptionType.SUBSCRIBER -> AvailableFor.SUBSCRIBER
            else -> {
                // A null or unlisted subscription type is treated as ANONYMOUS, the least
                // restrictive level, rather than being rejected.
                AvailableFor.ANONYMOUS
            }
        }
    }

    /**
     * The parameter is non-null, so only constants not listed here reach the else branch.
     */
    private fun mapKind(kind: com.selvoro.globosatplay.jarvis.type.KindType): com.selvoro.globosatplay.videoentity.Kind {

        return when (kind) {
            com.selvoro.globosatplay.jarvis.type.KindType.EPISODE -> com.selvoro.globosatplay.videoentity.Kind.EPISODE
            com.selvoro.globosatplay.jarvis.type.KindType.LIVE -> com.selvoro.globosatplay.videoentity.Kind.LIVE
            com.selvoro.globosatplay.jarvis.type.KindType.EXCERPT -> com.selvoro.globosatplay.videoentity.Kind.EXCERPT
            com.selvoro.globosatplay.jarvis.type.KindType.SEGMENT -> com.selvoro.globosatplay.videoentity.Kind.SEGMENT
            com.selvoro.globosatplay.jarvis.type.KindType.EXTRA -> com.selvoro.globosatplay.videoentity.Kind.EXTRA
            com.selvoro.globosatplay.jarvis.type.KindType.AD -> com.selvoro.globosatplay.videoentity.Kind.AD
            else -> {
                // Any unlisted kind is treated as EPISODE.
                com.selvoro.globosatplay.videoentity.Kind.EPISODE
            }
        }
    }

    /**
     * Translates the title type. A null or unlisted type becomes UNKNOWN, unlike TitleMapper,
     * which treats such titles as movies.
     */
    private fun mapTitleType(type: com.selvoro.globosatplay.jarvis.type.TitleType?): TitleType {

        return when (type) {
            com.selvoro.globosatplay.jarvis.type.TitleType.MOVIE -> TitleType.MOVIE
            com.selvoro.globosatplay.jarvis.type.TitleType.SERIE -> TitleType.SERIE
            com.selvoro.globosatplay.jarvis.type.TitleType.TV_PROGRAM -> TitleType.TV_PROGRAM
            else -> {
                TitleType.UNKNOWN
            }
        }
    }
}
