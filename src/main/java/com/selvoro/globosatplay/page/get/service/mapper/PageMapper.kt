/*
 * Converts a fetched query page into the Page entity, keeping only its premium highlight. The
 * device flag, fixed at construction, picks the tablet or mobile variant for every image and logo.
 * Two enum translators map the query's component and content types, and send null or unlisted
 * values to UNKNOWN. Missing input never throws: absent objects yield null fields, empty-string
 * ids and UNKNOWN types.
 */
package com.selvoro.globosatplay.page.get.service.mapper

import com.selvoro.globosatplay.jarvis.modules.page.get.page.PageGetterQuery
import com.selvoro.globosatplay.jarvis.type.HighlightContentType
import com.selvoro.globosatplay.jarvis.type.PageComponentType
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.page_entity.ContentType
import com.selvoro.globosatplay.page_entity.Highlight
import com.selvoro.globosatplay.page_entity.Page
import com.selvoro.globosatplay.page_entity.PremiumHighlight

class PageMapper(private val isTablet: Boolean){

    fun map(page: PageGetterQuery.Page): Page {
        // Only premiumHighlight is read, and all other fields of the query page are ignored.
        return Page(premiumHighlight = mapPremiumHighlight(page.premiumHighlight()))
    }

    /**
     * A null premium highlight still yields an object: its text fields are null, componentType is
     * UNKNOWN, and both highlights get empty ids and an UNKNOWN content type.
     */
    private fun mapPremiumHighlight(premiumHighlight: PageGetterQuery.PremiumHighlight?): PremiumHighlight {
        return PremiumHighlight(
            callText = premiumHighlight?.callText(),
            headline = premiumHighlight?.headline(),
            fallbackCallText = premiumHighlight?.fallbackCallText(),
            componentType = premiumHighlight?.componentType().mapComponentType(),
            highlight = premiumHighlight?.highlight().mapHighlight(),
            fallbackHighLightId = premiumHighlight?.fallbackHighlight()?.contentId(),
            fallbackHighlight = premiumHighlight?.fallbackHighlight().mapFallbackHighlight()
        )
    }

    /**
     * Same field rules as mapHighlight for the fallback type; keep both in step.
     */
    private fun PageGetterQuery.FallbackHighlight?.mapFallbackHighlight(): Highlight {
        return Highlight(
            contentId = this?.contentId() ?: "",
            contentType = this?.contentType().mapHighlightComponentType(),
            id = this?.id() ?: "",
            headlineText = this?.headlineText(),
            highlightImage = if(isTablet) this?.highlightImage()?.tablet() else this?.highlightImage()?.mobile(),
            logo = if(isTablet) this?.logo()?.tablet() else this?.logo()?.mobile(),
            offerImage = if(isTablet) this?.offerImage()?.tablet() else this?.offerImage()?.mobile()
        )
    }

    /**
     * contentId and id default to an empty string when the highlight or the value is null, so
     * Highlight never receives null for them.
     */
    private fun PageGetterQuery.Highlight?.mapHighlight(): Highlight {
        return Highlight(
            contentId = this?.contentId() ?: "",
            contentType = this?.contentType().mapHighlightComponentType(),
            id = this?.id() ?: "",
            headlineText = this?.headlineText(),
            highlightImage = if(isTablet) this?.highlightImage()?.tablet() else this?.highlightImage()?.mobile(),
            logo = if(isTablet) this?.logo()?.tablet() else this?.logo()?.mobile(),
            offerImage = if(isTablet) this?.offerImage()?.tablet() else this?.offerImage()?.mobile()
        )
    }

    /**
     * The else branch catches null and any value not listed here, returning UNKNOWN instead of
     * failing.
     */
    private fun PageComponentType?.mapComponentType(): ComponentType {
        return when(this) {
            PageComponentType.CONTINUEWATCHING -> ComponentType.CONTINUEWATCHING
            PageComponentType.OFFERHIGHLIGHT -> ComponentType.OFFERHIGHLIGHT
            PageComponentType.POSTER -> ComponentType.POSTER
            PageComponentType.PREMIUMHIGHLIGHT -> ComponentType.PREMIUMHIGHLIGHT
            PageComponentType.TAKEOVER -> ComponentType.TAKEOVER
            PageComponentType.THUMB -> ComponentType.THUMB
            else -> ComponentType.UNKNOWN
        }
    }

    private fun HighlightContentType?.mapHighlightComponentType(): ContentType {
        return when (this) {
            HighlightContentType.BACKGROUND -> ContentType.BACKGROUND
            HighlightContentType.LIVE -> ContentType.LIVE
            HighlightContentType.PROMOTIONAL -> ContentType.PROMOTIONAL
            HighlightContentType.SIMULCAST -> ContentType.SIMULCAST
            HighlightContentType.SUBSET -> ContentType.SUBSET
            HighlightContentType.TITLE -> ContentType.TITLE
            HighlightContentType.VIDEO -> ContentType.VIDEO
            else -> ContentType.UNKNOWN
        }
    }
}
