/*
 * Converts the response types under the jarvis package into the app's Video and VideoMetadata
 * entities. Each episode or season resource unwraps its nested VideoFragment, hands it to the
 * fragment overload, and then adds the episode and season numbers. The current-and-next overload
 * builds two Video objects from one response and returns them together in a Result. Four private
 * helpers translate the response enums into entity enums, and each falls back to a fixed default
 * when the value is null or not listed. The mapper holds no fields, so each result depends only on
 * the argument passed in.
 */
package com.selvoro.globosatplay.video.get.service.mapper

import com.selvoro.globosatplay.jarvis.fragment.EpisodeListFragment
import com.selvoro.globosatplay.jarvis.fragment.EpisodesListFragment
import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.jarvis.modules.video.get.GetCurrentAndNextQuery
import com.selvoro.globosatplay.jarvis.modules.video.get.GetSeasonVideosQuery
import com.selvoro.globosatplay.jarvis.type.KindType
import com.selvoro.globosatplay.jarvis.type.SubscriptionType
import com.selvoro.globosatplay.jarvis.type.TitleType
import com.selvoro.globosatplay.video.VideoMetadata
import com.selvoro.globosatplay.video.get.Result
import com.selvoro.globosatplay.video.get.service.VideoMapper
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind
import com.selvoro.globosatplay.videoentity.TitleFormat
import com.selvoro.globosatplay.videoentity.Video

/**
 * Implements every VideoMapper overload by copying fields one to one, and substitutes a default
 * wherever the source value is nullable and the entity expects a value.
 */
class VideoMapperImpl : VideoMapper {
    /**
     * Fills a missing serviceId with 0, a missing description with an empty string, a missing
     * contentRating with "L" and missing rating criteria with an empty list.
     * formattedRemainingTime is always empty here. channelSlug stays null when the title has no
     * channel.
     */
    override fun map(videoFragment: VideoFragment): Video {
        return Video(
            id = videoFragment.id(),
            serviceId = videoFragment.serviceId() ?: 0,
            titleHeadline = videoFragment.title().headline(),
            thumb = videoFragment.thumb(),
            duration = videoFragment.duration(),
            watchedProgress = 0, //info only on current&next
            fullyWatchedThreshold = videoFragment.fullyWatchedThreshold(),
            exhibitedAt = videoFragment.exhibitedAt(),
            headLine = videoFragment.headline(),
            formattedDuration = videoFragment.formattedDuration(),
            kind = mapKind(videoFragment.kind()),
            availableFor = mapAvailableFor(
                videoFragment.availableFor()
            ),
            liveThumbnail = videoFragment.liveThumbnail(),
            originProgramId = videoFragment.title().originProgramId(),
            titleId = videoFragment.title().titleId(),
            description = videoFragment.description() ?: "",
            contentRating = videoFragment.contentRating() ?: "L",
            contentRatingCriteria = videoFragment.contentRatingCriteria() ?: listOf(),
            epgActive = videoFragment.title().epgActive(),
            format = mapTitleFormat(
                videoFragment.title().format()
            ),
            titleSlug = videoFragment.title().slug(),
            titleType = mapTitleType(videoFragment.title().type()),
            formattedRemainingTime = "",
            channelSlug = videoFragment.title().channel()?.slug()
        )
    }

    /**
     * Unlike the fragment overload, the current video takes watchedProgress and
     * formattedRemainingTime from the response. It also applies the same null defaults for
     * serviceId, description, rating and criteria.
     */
    override fun map(response: GetCurrentAndNextQuery.Video): Result<Video> {
        val video = Video(
            id = response.id(),
            serviceId = response.serviceId() ?: 0,
            titleHeadline = response.title().headline(),
            thumb = response.thumb(),
            duration = response.duration(),
            watchedProgress = response.watchedProgress(),
            fullyWatchedThreshold = response.fullyWatchedThreshold(),
            exhibitedAt = response.exhibitedAt(),
            headLine = response.headline(),
            formattedDuration = response.formattedDuration(),
            kind = mapKind(response.kind()),
            availableFor = mapAvailableFor(response.availableFor()),
            liveThumbnail = response.liveThumbnail(),
            originProgramId = response.title().originProgramId(),
            titleId = response.title().titleId(),
            description = response.description() ?: "",
            contentRating = response.contentRating() ?: "L",
            contentRatingCriteria = response.contentRatingCriteria() ?: listOf(),
            epgActive = response.title().epgActive(),
            format = mapTitleFormat(response.title().format()),
            formattedRemainingTime = response.formattedRemainingTime(),
            titleSlug = response.title().slug(),
            channelSlug = response.title().channel()?.slug(),
            titleType = mapTitleType(response.title().type())
        )
        // The next video is built even when response.nextVideo() is null. Every safe call then
        // yields null, so the result has id "", serviceId 0, contentRating "L", kind EPISODE,
        // availableFor ANONYMOUS, format UNKNOWN and titleType UNKNOWN. Its fullyWatchedThreshold
        // is read from the outer response rather than from nextVideo.
        val nextVideo = Video(
            id = response.nextVideo()?.id() ?: "",
            serviceId = response.nextVideo()?.serviceId() ?: 0,
            titleHeadline = response.nextVideo()?.title()?.headline(),
            thumb = response.nextVideo()?.thumb(),
            duration = response.nextVideo()?.duration(),
            watchedProgress = response.nextVideo()?.watchedProgress(),
            fullyWatchedThreshold = response.fullyWatchedThreshold(),
            exhibitedAt = response.nextVideo()?.exhibitedAt(),
            headLine = response.nextVideo()?.headline(),
            formattedDuration = response.nextVideo()?.formattedDuration(),
            kind = mapKind(response.nextVideo()?.kind()),
            availableFor = mapAvailableFor(response.nextVideo()?.availableFor()),
            liveThumbnail = response.nextVideo()?.liveThumbnail(),
            originProgramId = response.nextVideo()?.title()?.originProgramId(),
            titleId = response.nextVideo()?.title()?.titleId(),
            description = response.nextVideo()?.description() ?: "",
            contentRating = response.nextVideo()?.contentRating() ?: "L",
            contentRatingCriteria = response.nextVideo()?.contentRatingCriteria() ?: listOf(),
            epgActive = response.nextVideo()?.title()?.epgActive(),
            format = mapTitleFormat(response.nextVideo()?.title()?.format()),
            formattedRemainingTime = response.nextVideo()?.formattedRemainingTime(),
            titleSlug = response.nextVideo()?.title()?.slug(),
            channelSlug = response.nextVideo()?.title()?.channel()?.slug(),
            titleType = mapTitleType(response.nextVideo()?.title()?.type())
        )

        // next is never null. A response without a next video still produces a Video whose id is
        // an empty string.
        return Result(current = video, next = nextVideo)
    }

    /**
     * Passes the arguments to VideoMetadata by position, in the order mapped video, episode
     * number, season number. The other two resource overloads use the same order, so a change to
     * the VideoMetadata parameters must be repeated in all three.
     */
    override fun map(resource: EpisodesListFragment.Resource): VideoMetadata {
        return VideoMetadata(
            map(resource.video().fragments().videoFragment()),
            resource.number(),
            resource.seasonNumber()
        )
    }

    /**
     * Has the same shape as the EpisodesListFragment overload, but takes the singular list
     * fragment's Resource type.
     */
    override fun map(resource: EpisodeListFragment.Resource): VideoMetadata {
        return VideoMetadata(
            map(resource.video().fragments().videoFragment()),
            resource.number(),
            resource.seasonNumber()
        )
    }

    /**
     * Lets season query results share the fragment mapping, so season videos get the same
     * defaults, including watchedProgress 0.
     */
    override fun map(resource: GetSeasonVideosQuery.Resource): VideoMetadata {
        return VideoMetadata(
            map(resource.video().fragments().videoFragment()),
            resource.number(),
            resource.seasonNumber()
        )
    }

    /**
     * A null or unlisted subscription type maps to ANONYMOUS. For example, SUBSCRIBER maps to
     * SUBSCRIBER, and null maps to ANONYMOUS.
     */
    private fun mapAvailableFor(subscriptionType: SubscriptionType?): AvailableFor {
        return when (subscriptionType) {
            SubscriptionType.ANONYMOUS -> AvailableFor.ANONYMOUS
            SubscriptionType.LOGGED_IN -> AvailableFor.LOGGED_IN
            SubscriptionType.SUBSCRIBER -> AvailableFor.SUBSCRIBER
            else -> AvailableFor.ANONYMOUS
        }
    }

    /**
     * A null or unlisted kind becomes EPISODE. This is why a missing next video is reported as an
     * episode.
     */
    private fun mapKind(kindType: KindType?): Kind {
        return when (kindType) {
            KindType.EPISODE -> Kind.EPISODE
            KindType.LIVE -> Kind.LIVE
            KindType.EXCERPT -> Kind.EXCERPT
            KindType.SEGMENT -> Kind.SEGMENT
            KindType.EXTRA -> Kind.EXTRA
            KindType.AD -> Kind.AD
            else -> Kind.EPISODE
        }
    }

    /**
     * Both sides of this mapping are named TitleFormat, so the response enum is written with its
     * full package and the entity enum is the imported one. A null or unlisted format gives
     * UNKNOWN.
     */
    private fun mapTitleFormat(titleFormat: com.selvoro.globosatplay.jarvis.type.TitleFormat?): TitleFormat {
        return when (titleFormat) {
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
     * Here the imported TitleType is the response enum, and the entity enum needs its full package
     * name. The reverse holds in mapTitleFormat. MOVIE, SERIE and TV_PROGRAM map by name, and
     * anything else, including null, becomes UNKNOWN.
     */
    private fun mapTitleType(type: TitleType?): com.selvoro.globosatplay.titleentity.TitleType {
        return when (type) {
            TitleType.MOVIE -> com.selvoro.globosatplay.titleentity.TitleType.MOVIE
            TitleType.SERIE -> com.selvoro.globosatplay.titleentity.TitleType.SERIE
            TitleType.TV_PROGRAM -> com.selvoro.globosatplay.titleentity.TitleType.TV_PROGRAM
            else -> com.selvoro.globosatplay.titleentity.TitleType.UNKNOWN
        }
    }
}
