/*
 * Builds a Video from a VideoFragment, copying most fields directly and translating the query's
 * enum types into the app's own enums. Title-level fields are read from the fragment's nested
 * title object: headline, origin program, title id, EPG flag, format and channel. Each enum
 * translation is a when with an else branch, so an unmatched value falls back to a fixed default
 * instead of throwing.
 */
package com.selvoro.globosatplay.scene.get.service

import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.jarvis.type.KindType
import com.selvoro.globosatplay.jarvis.type.SubscriptionType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind
import com.selvoro.globosatplay.videoentity.TitleFormat
import com.selvoro.globosatplay.videoentity.Video

class VideoMapperImpl : VideoMapper {
    /**
     * Missing optional fields get fixed fallbacks: serviceId 0, empty description, contentRating
     * "L" and an empty criteria list. channelId stays null when the title has no channel. title() is
     * dereferenced directly, so it must be present.
     */
    override fun map(videoFragment: VideoFragment) =
        Video(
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
            description = videoFragment.description() ?: "",
            contentRating = videoFragment.contentRating() ?: "L",
            contentRatingCriteria = videoFragment.contentRatingCriteria() ?: emptyList(),
            epgActive = videoFragment.title().epgActive(),
            format = mapTitleFormat(videoFragment.title().format()),
            channelId = videoFragment.title().channel()?.id()
        )

    /**
     * The query's TitleFormat is written fully qualified because the domain TitleFormat is
     * imported under the same simple name. Each listed format maps to the domain value of the same
     * name. Null or any other value becomes TitleFormat.UNKNOWN, including any format the query
     * type defines that is not listed here.
     */
    private fun mapTitleFormat(format: com.selvoro.globosatplay.jarvis.type.TitleFormat?) = when (format) {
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

    /**
     * A null or unlisted subscription type maps to AvailableFor.ANONYMOUS, the same result as an
     * explicit ANONYMOUS value, so the output is never null.
     */
    private fun mapAvailableFor(subscriptionType: SubscriptionType?) = when (subscriptionType) {
        SubscriptionType.ANONYMOUS -> AvailableFor.ANONYMOUS
        SubscriptionType.LOGGED_IN -> AvailableFor.LOGGED_IN
        SubscriptionType.SUBSCRIBER -> AvailableFor.SUBSCRIBER
        else -> AvailableFor.ANONYMOUS
    }

    /**
     * The parameter is non-null, so the else branch only catches KindType values not listed here.
     * Any such value is reported as Kind.EPISODE, which makes it indistinguishable from a real
     * episode.
     */
    private fun mapKind(kind: KindType) = when (kind) {
        KindType.EPISODE -> Kind.EPISODE
        KindType.LIVE -> Kind.LIVE
        KindType.EXCERPT -> Kind.EXCERPT
        KindType.SEGMENT -> Kind.SEGMENT
        KindType.EXTRA -> Kind.EXTRA
        KindType.AD -> Kind.AD
        else -> Kind.EPISODE
    }
}
