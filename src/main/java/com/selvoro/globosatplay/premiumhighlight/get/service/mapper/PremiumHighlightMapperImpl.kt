/*
 * Converts one premium highlight query result into the page entity model, including its main
 * highlight and an optional fallback highlight. map builds the outer object and sends each
 * highlight fragment through mapHighlight, which hands off to small helpers for images, the
 * content item, the preview video and enum values. The isTablet flag fixed at construction is the
 * only state, and every image helper reads it to choose between the tablet and mobile variant.
 * Enum values that have no branch fall to a default constant instead of failing.
 */
package com.selvoro.globosatplay.premiumhighlight.get.service.mapper

import com.selvoro.globosatplay.jarvis.fragment.HighlightFragment
import com.selvoro.globosatplay.jarvis.modules.premiumhighlight.get.PremiumHighlightGetterQuery
import com.selvoro.globosatplay.jarvis.type.HighlightContentType
import com.selvoro.globosatplay.jarvis.type.KindType
import com.selvoro.globosatplay.jarvis.type.PageComponentType
import com.selvoro.globosatplay.jarvis.type.SubscriptionType
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.page_entity.ContentItem
import com.selvoro.globosatplay.page_entity.ContentType
import com.selvoro.globosatplay.page_entity.Highlight
import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind
import com.selvoro.globosatplay.videoentity.Video

/**
 * Holds nothing but isTablet, so one instance can map any number of query results, each
 * independently of the others.
 */
class PremiumHighlightMapperImpl(
    private val isTablet: Boolean
) : PremiumHighlightMapper {

    /**
     * The main highlight is read without null checks, but the fallback may be absent. Without a
     * fallback, fallbackHighLightId is an empty string and fallbackHighlight is null.
     */
    override fun map(premiumHighlight: PremiumHighlightGetterQuery.PremiumHighlight) =
        PremiumHighlight(
            callText = premiumHighlight.callText(),
            headline = premiumHighlight.headline(),
            fallbackCallText = premiumHighlight.fallbackCallText(),
            componentType = mapComponentType(premiumHighlight.componentType()),
            highlight = mapHighlight(premiumHighlight.highlight().fragments().highlightFragment()),
            fallbackHighLightId = premiumHighlight.fallbackHighlight()
                ?.fragments()
                ?.highlightFragment()
                ?.contentId() ?: "",
            fallbackHighlight = mapHighlight(premiumHighlight.fallbackHighlight()
                ?.fragments()
                ?.highlightFragment()
            )
        )

    /**
     * Returns null only when the fragment itself is null. Otherwise every field is copied or
     * mapped, and previewVideo is always built, even when the fragment carries no preview video.
     */
    private fun mapHighlight(highlight: HighlightFragment?) : Highlight? =
        highlight?.let { item ->
            Highlight(
                id = item.id(),
                contentType = mapContentType(item.contentType()),
                contentId = item.contentId(),
                contentItem = mapContentItem(item.contentItem()),
                headlineText = item.headlineText(),
                headlineImage = item.headlineImage(),
                highlightImage = mapHighlightImage(item.highlightImage()),
                logo = mapLogo(item.logo()),
                offerImage = mapOfferImage(item.offerImage()),
                previewVideoId = item.previewVideoId(),
                previewVideo = mapPreviewVideo(item.previewVideo())
            )
        }

    /**
     * Never returns null, so a Highlight always has a Video object even when the fragment has no
     * preview video.
     */
    private fun mapPreviewVideo(previewVideo: HighlightFragment.PreviewVideo?): Video {
        // Every field is read through previewVideo?., so a missing preview video still reaches the
        // mappers below. The result has an empty-string id, null for the optional fields,
        // Kind.UNKNONW as kind and ANONYMOUS as availableFor.
        return Video(
            id = previewVideo?.id() ?: "",
            headLine = previewVideo?.headline(),
            thumb = previewVideo?.thumb(),
            titleId = previewVideo?.title()?.titleId(),
            titleHeadline = previewVideo?.title()?.headline(),
            kind = mapKind(previewVideo?.kind()),
            availableFor = mapAvailableFor(previewVideo?.availableFor()),
            formattedDuration = previewVideo?.formattedDuration(),
            liveThumbnail = previewVideo?.liveThumbnail(),
            duration = previewVideo?.duration()
        )
    }

    /**
     * Null or any KindType without a branch here becomes Kind.UNKNONW. A new Kind value needs its
     * own branch to be kept.
     */
    private fun mapKind(kind: KindType?): Kind {
        return when(kind){
            KindType.AD -> Kind.AD
            KindType.EPISODE -> Kind.EPISODE
            KindType.EXCERPT -> Kind.EXCERPT
            KindType.EXTRA -> Kind.EXTRA
            KindType.LIVE -> Kind.LIVE
            KindType.SEGMENT -> Kind.SEGMENT
            KindType.TEASER -> Kind.TEASER
            else -> Kind.UNKNONW
        }
    }

    /**
     * Null or any unlisted subscription type gets the same result as an explicit ANONYMOUS, so
     * callers cannot tell the two cases apart.
     */
    private fun mapAvailableFor(subscriptionType: SubscriptionType?): AvailableFor {
        return when(subscriptionType){
            SubscriptionType.LOGGED_IN -> AvailableFor.LOGGED_IN
            SubscriptionType.ANONYMOUS -> AvailableFor.ANONYMOUS
            SubscriptionType.SUBSCRIBER -> AvailableFor.SUBSCRIBER
            else -> AvailableFor.ANONYMOUS
        }
    }

    /**
     * Returns the tablet variant when isTablet is set and the mobile one otherwise. A null image
     * object gives null; it does not fall back to the other variant.
     */
    private fun mapOfferImage(offerImage: HighlightFragment.OfferImage?): String? =
        if (isTablet) offerImage?.tablet() else offerImage?.mobile()

    private fun mapLogo(logo: HighlightFragment.Logo?): String? =
        if (isTablet) logo?.tablet() else logo?.mobile()

    private fun mapHighlightImage(highlightImage: HighlightFragment.HighlightImage?): String? =
        if (isTablet) highlightImage?.tablet() else highlightImage?.mobile()

    /**
     * Chooses by the runtime subtype of the content item. A video keeps its playback details,
     * access and title reference, and a title keeps its type and poster. Any other subtype, or
     * null, gives null.
     */
    private fun mapContentItem(contentItem: HighlightFragment.ContentItem?): ContentItem? {
        // The video branch reads title() directly. The title branch turns a null titleId into an
        // empty string.
        return when (contentItem) {
            is HighlightFragment.AsVideo ->
                ContentItem(
                    availableFor = mapAvailableFor(contentItem.availableFor()),
                    headline = contentItem.headline(),
                    kind = mapKind(contentItem.kind()),
                    duration = contentItem.duration(),
                    formattedDuration = contentItem.formattedDuration(),
                    thumb = contentItem.thumb(),
                    liveThumbnail = contentItem.liveThumbnail(),
                    titleId = contentItem.title().titleId(),
                    titleHeadline = contentItem.title().headline()
                )
            is HighlightFragment.AsTitle ->
                ContentItem(
                    headline = contentItem.headline(),
                    titleType = mapTitleType(contentItem.type()),
                    thumb = mapPoster(contentItem.poster()),
                    titleId = contentItem.titleId() ?: ""
                )
            else -> null
        }
    }

    /**
     * The parameter type is written fully qualified because the query's TitleType shares its
     * simple name with the imported entity TitleType. Null or an unlisted value gives UNKNOWN.
     */
    private fun mapTitleType(type: com.selvoro.globosatplay.jarvis.type.TitleType?): TitleType {
        return when(type){
            com.selvoro.globosatplay.jarvis.type.TitleType.MOVIE -> TitleType.MOVIE
            com.selvoro.globosatplay.jarvis.type.TitleType.SERIE -> TitleType.SERIE
            com.selvoro.globosatplay.jarvis.type.TitleType.TV_PROGRAM -> TitleType.TV_PROGRAM
            else -> TitleType.UNKNOWN
        }
    }

    /**
     * Makes the same tablet-or-mobile choice as the other image helpers, and its result becomes
     * the thumb of a title content item.
     */
    private fun mapPoster(poster: HighlightFragment.Poster?): String? =
        if(isTablet) poster?.tablet() else poster?.mobile()

    /**
     * The parameter is non-null, so only non-null values that have no branch here reach the else
     * and become UNKNOWN.
     */
    private fun mapContentType(contentType: HighlightContentType): ContentType =
        when (contentType) {
            HighlightContentType.BACKGROUND -> ContentType.BACKGROUND
            HighlightContentType.LIVE -> ContentType.LIVE
            HighlightContentType.SIMULCAST -> ContentType.SIMULCAST
            HighlightContentType.PROMOTIONAL -> ContentType.PROMOTIONAL
            HighlightContentType.SUBSET -> ContentType.SUBSET
            HighlightContentType.TITLE -> ContentType.TITLE
            HighlightContentType.VIDEO -> ContentType.VIDEO
            else -> ContentType.UNKNOWN
        }

    /**
     * Used only for the outer premium highlight. Each listed value maps to the entity constant of
     * the same name, and anything else maps to UNKNOWN.
     */
    private fun mapComponentType(componentType: PageComponentType) : ComponentType {
        return when(componentType){
            PageComponentType.CONTINUEWATCHING -> ComponentType.CONTINUEWATCHING
            PageComponentType.OFFERHIGHLIGHT -> ComponentType.OFFERHIGHLIGHT
            PageComponentType.POSTER -> ComponentType.POSTER
            PageComponentType.PREMIUMHIGHLIGHT -> ComponentType.PREMIUMHIGHLIGHT
            PageComponentType.TAKEOVER -> ComponentType.TAKEOVER
            PageComponentType.THUMB -> ComponentType.THUMB
            else -> ComponentType.UNKNOWN
        }
    }

}
