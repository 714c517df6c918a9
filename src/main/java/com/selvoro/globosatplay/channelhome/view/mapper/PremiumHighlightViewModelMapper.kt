/*
 * Converts a premium highlight and an optional broadcast image into a premium highlight view
 * model, and returns null only when no highlight is given. For SIMULCAST content, the logo and the
 * three background images come from the broadcast image, with image fallbacks. For any other
 * content type they come from the highlight itself. Call text tries the broadcast's program
 * headline, then the highlight's call text, then its fallback call text, and ends at an empty
 * string. Content and title types become view-model enums, and UNKNOWN covers null or unlisted
 * values.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.channelhome.view.HighlightContentType
import com.selvoro.globosatplay.channelhome.view.model.PremiumHighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.TitleTypeViewModel
import com.selvoro.globosatplay.page_entity.ContentType
import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.titleentity.TitleType

object PremiumHighlightViewModelMapper {

    fun from(
        premiumHighlight: PremiumHighlight?,
        broadcastImage: BroadcastImage?
    ): PremiumHighlightViewModel? {
        if (premiumHighlight != null) {
            // A missing highlight or content id gives an empty id, not null.
            val highlightId = premiumHighlight.highlight?.contentId ?: ""
            val logo = mapLogo(premiumHighlight, broadcastImage)
            // Example: with no broadcast image and a null callText, fallbackCallText is used. If
            // all three are null, the text is "".
            val callText = broadcastImage?.programHeadline
                ?: premiumHighlight.callText
                ?: premiumHighlight.fallbackCallText
                ?: ""
            val headline = premiumHighlight.headline ?: ""
            val contentType = mapPremiumHighlightContentType(premiumHighlight.highlight?.contentType)
            val titleType = mapTitleType(premiumHighlight.highlight?.contentItem?.titleType)
            val backgroundImageMobile = mapBackgroundImageMobile(premiumHighlight, broadcastImage)
            val backgroundImageTabletPortrait = mapBackgroundImageTabletPortrait(premiumHighlight, broadcastImage)
            val backgroundImageTabletLandscape = mapBackgroundImageTabletLandscape(premiumHighlight, broadcastImage)
            // Stays null when no broadcast image is passed.
            val channelSlug = broadcastImage?.channelSlug

            return PremiumHighlightViewModel(
                highlightId, logo, callText, headline, contentType, titleType,
                backgroundImageMobile, backgroundImageTabletPortrait, backgroundImageTabletLandscape, channelSlug
            )
        }

        // This is the only path that returns null. Every field above is computed only after
        // premiumHighlight is known to be non-null.
        return null
    }

    /**
     * When the highlight is null its content type is null, so the else branch runs and the logo is
     * null.
     */
    private fun mapLogo(premiumHighlight: PremiumHighlight, broadcastImage: BroadcastImage?): String? {
        // Simulcast logos come from the broadcast's channel logo, which is null when
        // broadcastImage is null.
        return if (premiumHighlight.highlight?.contentType == ContentType.SIMULCAST) {
            broadcastImage?.channelLogo
        } else {
            premiumHighlight.highlight?.logo
        }
    }

    /**
     * Null or any unlisted content type maps to UNKNOWN, so callers always get a non-null value.
     */
    private fun mapPremiumHighlightContentType(contentType: ContentType?): HighlightContentType {
        return when (contentType) {
            ContentType.TITLE -> HighlightContentType.TITLE
            ContentType.SIMULCAST -> HighlightContentType.SIMULCAST
            ContentType.PROMOTIONAL -> HighlightContentType.PROMOTIONAL
            else -> HighlightContentType.UNKNOWN
        }
    }

    /**
     * SERIE, TV_PROGRAM and MOVIE keep their names. Null or any other type becomes UNKNOWN.
     */
    private fun mapTitleType(titleType: TitleType?): TitleTypeViewModel {
        return when (titleType) {
            TitleType.SERIE -> TitleTypeViewModel.SERIE
            TitleType.TV_PROGRAM -> TitleTypeViewModel.TV_PROGRAM
            TitleType.MOVIE -> TitleTypeViewModel.MOVIE
            else -> TitleTypeViewModel.UNKNOWN
        }
    }

    /**
     * The non-simulcast branch never returns null and gives "" when there is no highlight image.
     * The simulcast branch can return null.
     */
    private fun mapBackgroundImageMobile(premiumHighlight: PremiumHighlight, broadcastImage: BroadcastImage?): String? {
        return if (premiumHighlight.highlight?.contentType == ContentType.SIMULCAST) {
            getSimulcastBackgroundImageMobile(premiumHighlight, broadcastImage)
        } else {
            premiumHighlight.highlight?.highlightImage ?: ""
        }
    }

    /**
     * Same rule as the mobile image, but the simulcast branch reads the tablet-portrait images.
     */
    private fun mapBackgroundImageTabletPortrait(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return if (premiumHighlight.highlight?.contentType == ContentType.SIMULCAST) {
            getSimulcastBackgroundImageTabletPortrait(premiumHighlight, broadcastImage)
        } else {
            premiumHighlight.highlight?.highlightImage ?: ""
        }
    }

    /**
     * Same rule as the mobile image, but the simulcast branch reads the tablet-landscape images.
     */
    private fun mapBackgroundImageTabletLandscape(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return if (premiumHighlight.highlight?.contentType == ContentType.SIMULCAST) {
            getSimulcastBackgroundImageTabletLandscape(premiumHighlight, broadcastImage)
        } else {
            premiumHighlight.highlight?.highlightImage ?: ""
        }
    }

    /**
     * Order of preference: the title cover image, then the on-air image, then the fallback
     * highlight's image. The last one is shared by all three screen sizes. The result is null if
     * all three are missing.
     */
    private fun getSimulcastBackgroundImageMobile(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return broadcastImage?.titleCoverImageMobile
            ?: broadcastImage?.imageOnAirMobile
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    private fun getSimulcastBackgroundImageTabletPortrait(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return broadcastImage?.titleCoverImageTabletPortrait
            ?: broadcastImage?.imageOnAirTabletPortrait
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    private fun getSimulcastBackgroundImageTabletLandscape(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return broadcastImage?.titleCoverImageTabletLandscape
            ?: broadcastImage?.imageOnAirTabletLandscape
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }
}
