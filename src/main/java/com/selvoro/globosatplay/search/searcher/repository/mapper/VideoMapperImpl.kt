/*
 * Translates a search video fragment into the domain Video. Scalar fields are copied directly.
 * Each fragment-side enum (kind, subscription, title format, title type) is converted to its
 * domain counterpart by a small private when-mapping. Title-level data comes from the fragment's
 * nested title() object. Every mapping ends in an else branch, so values with no match get a
 * default instead of failing.
 */
package com.selvoro.globosatplay.search.searcher.repository.mapper

import com.selvoro.globosatplay.jarvis.fragment.SearchVideoFragment
import com.selvoro.globosatplay.jarvis.type.KindType
import com.selvoro.globosatplay.jarvis.type.SubscriptionType
import com.selvoro.globosatplay.jarvis.type.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind
import com.selvoro.globosatplay.jarvis.type.TitleFormat
import com.selvoro.globosatplay.videoentity.Video

class VideoMapperImpl : VideoMapper {
    override fun map(videoFragment: SearchVideoFragment): Video {
        // serviceId is the only field defaulted here, with null becoming 0; other nullable values
        // pass through unchanged. Headline, id, epgActive, format and type are each read again
        // from title().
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
            titleId = videoFragment.title().titleId(),
            epgActive = videoFragment.title().epgActive(),
            format = mapTitleFormat(videoFragment.title().format()),
            titleType = mapTitleType(videoFragment.title().type()))
    }

    /**
     * Maps the title type one to one; null or any unlisted value becomes UNKNOWN, whereas
     * TitleMapper turns such titles into movies. The domain enum is fully qualified because the
     * imported TitleType is the fragment enum.
     */
    private fun mapTitleType(type: TitleType?): com.selvoro.globosatplay.titleentity.TitleType {
        return when(type) {
            TitleType.MOVIE -> com.selvoro.globosatplay.titleentity.TitleType.MOVIE
            TitleType.SERIE -> com.selvoro.globosatplay.titleentity.TitleType.SERIE
            TitleType.TV_PROGRAM -> com.selvoro.globosatplay.titleentity.TitleType.TV_PROGRAM
            else -> com.selvoro.globosatplay.titleentity.TitleType.UNKNOWN
        }
    }

    /**
     * Same one-to-one scheme for formats, e.g. SPORTS maps to SPORTS, and null or an unlisted
     * format becomes UNKNOWN. The domain enum is written out in full because the imported
     * TitleFormat is the fragment-side type.
     */
    private fun mapTitleFormat(format: TitleFormat?): com.selvoro.globosatplay.videoentity.TitleFormat {
        return when(format) {
            TitleFormat.CARTOONS -> com.selvoro.globosatplay.videoentity.TitleFormat.CARTOONS
            TitleFormat.DOCUMENTARIES -> com.selvoro.globosatplay.videoentity.TitleFormat.DOCUMENTARIES
            TitleFormat.LONG -> com.selvoro.globosatplay.videoentity.TitleFormat.LONG
            TitleFormat.NEWS -> com.selvoro.globosatplay.videoentity.TitleFormat.NEWS
            TitleFormat.REALITIES -> com.selvoro.globosatplay.videoentity.TitleFormat.REALITIES
            TitleFormat.SERIES -> com.selvoro.globosatplay.videoentity.TitleFormat.SERIES
            TitleFormat.SHOWS -> com.selvoro.globosatplay.videoentity.TitleFormat.SHOWS
            TitleFormat.SOAP_OPERA -> com.selvoro.globosatplay.videoentity.TitleFormat.SOAP_OPERA
            TitleFormat.SPORTS -> com.selvoro.globosatplay.videoentity.TitleFormat.SPORTS
            TitleFormat.TALK_SHOWS -> com.selvoro.globosatplay.videoentity.TitleFormat.TALK_SHOWS
            TitleFormat.VARIETIES -> com.selvoro.globosatplay.videoentity.TitleFormat.VARIETIES
            else ->  com.selvoro.globosatplay.videoentity.TitleFormat.UNKNOWN
        }
    }

    /**
     * The parameter is non-null, so the else branch only catches enum values not listed above, and
     * those are treated as EPISODE.
     */
    private fun mapKind(kind: KindType): Kind {
        return when (kind) {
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
     * A null or unlisted subscription type defaults to ANONYMOUS, e.g. a fragment with no
     * availableFor yields AvailableFor.ANONYMOUS.
     */
    private fun mapAvailableFor(subscriptionType: SubscriptionType?): AvailableFor {
        return when (subscriptionType) {
            SubscriptionType.ANONYMOUS -> AvailableFor.ANONYMOUS
            SubscriptionType.LOGGED_IN -> AvailableFor.LOGGED_IN
            SubscriptionType.SUBSCRIBER -> AvailableFor.SUBSCRIBER
            else -> AvailableFor.ANONYMOUS
        }
    }
}
