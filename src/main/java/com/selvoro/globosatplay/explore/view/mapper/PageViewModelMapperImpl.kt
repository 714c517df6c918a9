/*
 * Converts a Page entity into the PageViewModel the explore screen shows: an optional premium
 * highlight on top, followed by offer rows and highlight rows in the page's original order. map is
 * the entry point. It builds the premium highlight first, then sends each Offer entry to mapOffer
 * and each Highlight entry to mapHighlight. The optional BroadcastImage is passed down both paths.
 * When the premium highlight's inner content type is SIMULCAST, it supplies the logo, call text
 * and background images in place of the highlight's own fields. The enum translation helpers turn
 * null or unlisted values into an UNKNOWN constant instead of failing.
 */
package com.selvoro.globosatplay.explore.view.mapper

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.explore.HighlightContentType
import com.selvoro.globosatplay.explore.view.model.OfferItemViewModel
import com.selvoro.globosatplay.explore.view.model.OfferViewModel
import com.selvoro.globosatplay.explore.view.model.PageViewModel
import com.selvoro.globosatplay.explore.view.model.PremiumHighlightViewModel
import com.selvoro.globosatplay.explore.view.model.RailCellViewModel
import com.selvoro.globosatplay.explore.view.model.TitleTypeViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.HighlightViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.PromotionalHighlightViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.SimulcastHighlightViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.TitleHighlightViewModel
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.OfferBroadcastResource
import com.selvoro.globosatplay.offer_entity.OfferChannelResource
import com.selvoro.globosatplay.offer_entity.OfferContentType
import com.selvoro.globosatplay.offer_entity.OfferResource
import com.selvoro.globosatplay.offer_entity.OfferTitleResource
import com.selvoro.globosatplay.offer_entity.OfferVideoResource
import com.selvoro.globosatplay.offer_entity.highlight.Highlight
import com.selvoro.globosatplay.offer_entity.highlight.PromotionalHighlight
import com.selvoro.globosatplay.offer_entity.highlight.SimulcastHighlight
import com.selvoro.globosatplay.offer_entity.highlight.TitleHighlight
import com.selvoro.globosatplay.page_entity.ContentType
import com.selvoro.globosatplay.page_entity.Page
import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.playground.model.OfferContentTypeViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.globosatplay.titleentity.TitleType

class PageViewModelMapperImpl(
    val isTablet: Boolean
) : PageViewModelMapper {

    /**
     * Output order follows page.offerList. A null offerList yields an empty list, and entries that
     * are neither Offer nor Highlight are skipped without error.
     */
    override fun map(page: Page, broadcastImage: BroadcastImage?): PageViewModel {
        // Null when the page has no premium highlight. PageViewModel receives that null unchanged.
        val mappedHighlight = mapPremiumHighlight(page.premiumHighlight, broadcastImage)
        val mappedOfferList = mutableListOf<OfferItemViewModel>()
        page.offerList?.forEach { offer ->
            if (offer is Offer) {
                mappedOfferList.add(mapOffer(offer))
            }
            // This is a second independent check, not an else. An entry that is both an Offer and
            // a Highlight would add two rows: the offer row first, then the highlight row.
            if (offer is Highlight) {
                mappedOfferList.add(mapHighlight(offer, broadcastImage))
            }
        }
        return PageViewModel(mappedHighlight, mappedOfferList)
    }

    /**
     * Copies the id, title and paging fields straight across. The content type goes through
     * mapContentType (producing OfferContentTypeViewModel, not the HighlightContentType that
     * highlights use), and the resource list becomes rail cells through mapOfferRail.
     */
    override fun mapOffer(offer: Offer): OfferViewModel {
        return OfferViewModel(
            id = offer.id,
            title = offer.title,
            contentType = mapContentType(offer.contentType),
            rail = mapOfferRail(offer.offerResourceList),
            hasSeeAll = offer.hasSeeAll,
            page = offer.page,
            nextPage = offer.nextPage,
            componentType = mapComponentType(offer.componentType)
        )
    }

    /**
     * Chooses the view model subclass from contentType, but only builds it when the runtime class
     * matches as well. For example, contentType TITLE carried by a PromotionalHighlight fails the
     * TitleHighlight check and falls through to the base HighlightViewModel at the end, which
     * holds only the five shared fields.
     */
    override fun mapHighlight(offer: Highlight, broadcastImage: BroadcastImage?): HighlightViewModel {
        when (offer.contentType) {
            OfferContentType.SIMULCAST -> {
                if (offer is SimulcastHighlight) {
                    // This is the only variant with a tablet landscape background. Its headline
                    // image is the channel logo from broadcastImage, so it is null when no
                    // BroadcastImage is passed in.
                    return SimulcastHighlightViewModel(
                        id = offer.id,
                        backgroundImageMobile = offer.backgroundImageMobile,
                        backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                        backgroundImageTabletLandscape = offer.backgroundImageTabletLandscape,
                        contentType = mapOfferContentType(offer.contentType),
                        callText = offer.callText,
                        slug = offer.slug,
                        headlineImage = broadcastImage?.channelLogo
                    )
                }
            }
            OfferContentType.TITLE -> {
                if (offer is TitleHighlight) {
                    // Adds headline text, logos and title data. titleType becomes UNKNOWN when it
                    // is null or not SERIE, TV_PROGRAM or MOVIE.
                    return TitleHighlightViewModel(
                        id = offer.id,
                        backgroundImageMobile = offer.backgroundImageMobile,
                        backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                        contentType = mapOfferContentType(offer.contentType),
                        callText = offer.callText,
                        headlineText = offer.headlineText,
                        logoImageMobile = offer.logoImageMobile,
                        logoImageTabletPortrait = offer.logoImageTabletPortrait,
                        titleType = mapTitleType(offer.titleType),
                        titleId = offer.titleId
                    )
                }
            }
            OfferContentType.PROMOTIONAL -> {
                if (offer is PromotionalHighlight) {
                    // Carries the same text and logo fields as the title variant, without
                    // titleType or titleId.
                    return PromotionalHighlightViewModel(
                        id = offer.id,
                        backgroundImageMobile = offer.backgroundImageMobile,
                        backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                        contentType = mapOfferContentType(offer.contentType),
                        callText = offer.callText,
                        headlineText = offer.headlineText,
                        logoImageMobile = offer.logoImageMobile,
                        logoImageTabletPortrait = offer.logoImageTabletPortrait
                    )
                }
            }
            else -> {
                // Covers every other content type, such as VIDEO, CHANNEL or BROADCAST. It returns
                // directly, so the fallback below is never reached from this branch.
                return HighlightViewModel(
                    id = offer.id,
                    backgroundImageMobile = offer.backgroundImageMobile,
                    backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                    contentType = mapOfferContentType(offer.contentType),
                    callText = offer.callText
                )
            }
        }
        // Reached only when contentType is SIMULCAST, TITLE or PROMOTIONAL but the object is not
        // the matching highlight subclass.
        return HighlightViewModel(
            id = offer.id,
            backgroundImageMobile = offer.backgroundImageMobile,
            backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
            contentType = mapOfferContentType(offer.contentType),
            callText = offer.callText
        )
    }

    /**
     * Returns null only for a null input. Otherwise each image, logo and text field is resolved by
     * a helper that branches on whether the inner highlight's content type is SIMULCAST.
     */
    private fun mapPremiumHighlight(
        premiumHighlight: PremiumHighlight?, broadcastImage: BroadcastImage?): PremiumHighlightViewModel? {

        if (premiumHighlight == null) {
            return null
        }

        return PremiumHighlightViewModel(
            id = premiumHighlight.highlight?.contentId ?: "",
            logo = mapLogo(premiumHighlight, broadcastImage),
            callText = mapHighlightTitle(premiumHighlight, broadcastImage),
            headlineText = premiumHighlight.headline,
            contentType = mapPremiumHighlightContentType(premiumHighlight.highlight?.contentType),
            titleTypeViewModel = mapTitleType(premiumHighlight.highlight?.contentItem?.titleType),
            mobileBackground = mapBackgroundImageMobile(premiumHighlight, broadcastImage),
            tabletPortraitBackground = mapBackgroundImageTabletPortrait(premiumHighlight, broadcastImage),
            tabletLandscapeBackground = mapBackgroundImageTabletLandscape(premiumHighlight, broadcastImage),
            channelSlug = broadcastImage?.channelSlug
        )
    }

    /**
     * A missing inner highlight makes the SIMULCAST comparison false, so the else branch runs and
     * the logo comes out null.
     */
    private fun mapLogo(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return if (premiumHighlight.highlight?.contentType == ContentType.SIMULCAST) {
            broadcastImage?.channelLogo
        } else {
            premiumHighlight.highlight?.logo
        }
    }

    /**
     * Outside SIMULCAST this returns highlightImage or an empty string, never null. The simulcast
     * path can return null when all three sources in its fallback chain are absent.
     */
    private fun mapBackgroundImageMobile(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return if (premiumHighlight.highlight?.contentType == ContentType.SIMULCAST) {
            getSimulcastBackgroundImageMobile(premiumHighlight, broadcastImage)
        } else {
            premiumHighlight.highlight?.highlightImage ?: ""
        }
    }

    /**
     * Follows the same rule as the mobile background, but through the tablet portrait simulcast
     * chain.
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
     * Follows the same rule as the mobile background, but through the tablet landscape simulcast
     * chain.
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
     * The first non-null value wins, in this order: title cover image, then on-air image, then the
     * fallback highlight's image. For example, when broadcastImage is null, both elvis steps yield
     * null and the result is fallbackHighlight.highlightImage, or null if that is missing too.
     */
    private fun getSimulcastBackgroundImageMobile(
        premiumHighlight: PremiumHighlight, broadcastImage: BroadcastImage?): String? {

        return broadcastImage?.titleCoverImageMobile
            ?: broadcastImage?.imageOnAirMobile
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    /**
     * Uses the same three-step order as the mobile chain. The last step uses the single fallback
     * highlightImage, which is shared by all device sizes.
     */
    private fun getSimulcastBackgroundImageTabletPortrait(
        premiumHighlight: PremiumHighlight, broadcastImage: BroadcastImage?): String? {

        return broadcastImage?.titleCoverImageTabletPortrait
            ?: broadcastImage?.imageOnAirTabletPortrait
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    /**
     * Uses the same three-step order as the other two chains, here with the tablet landscape
     * images from broadcastImage.
     */
    private fun getSimulcastBackgroundImageTabletLandscape(
        premiumHighlight: PremiumHighlight, broadcastImage: BroadcastImage?): String? {

        return broadcastImage?.titleCoverImageTabletLandscape
            ?: broadcastImage?.imageOnAirTabletLandscape
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    /**
     * For SIMULCAST the call text is the program headline, which is null when no BroadcastImage is
     * given. Otherwise it is the premium highlight's own callText, or an empty string.
     */
    private fun mapHighlightTitle(premiumHighlight: PremiumHighlight,
                                  broadcastImage: BroadcastImage?): String? {
        return if (premiumHighlight.highlight?.contentType == ContentType.SIMULCAST) {
            broadcastImage?.programHeadline
        } else {
            premiumHighlight.callText ?: ""
        }
    }

    /**
     * Shared by the title highlight and premium highlight paths. Null maps to UNKNOWN, just as any
     * other unlisted type does.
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
     * Translates the page_entity ContentType used by premium highlights. Only TITLE, SIMULCAST and
     * PROMOTIONAL have matches; null or any other value gives UNKNOWN.
     */
    private fun mapPremiumHighlightContentType(contentType: com.selvoro.globosatplay.page_entity.ContentType?): HighlightContentType {
        return when (contentType) {
            com.selvoro.globosatplay.page_entity.ContentType.TITLE -> HighlightContentType.TITLE
            com.selvoro.globosatplay.page_entity.ContentType.SIMULCAST -> HighlightContentType.SIMULCAST
            com.selvoro.globosatplay.page_entity.ContentType.PROMOTIONAL -> HighlightContentType.PROMOTIONAL
            else -> HighlightContentType.UNKNOWN
        }
    }

    /**
     * Used for highlights, so it targets HighlightContentType and includes VIDEO. CHANNEL and
     * BROADCAST fall to UNKNOWN here, whereas mapContentType keeps them.
     */
    private fun mapOfferContentType(contentType: OfferContentType): HighlightContentType {
        return when(contentType) {
            com.selvoro.globosatplay.offer_entity.OfferContentType.SIMULCAST -> HighlightContentType.SIMULCAST
            com.selvoro.globosatplay.offer_entity.OfferContentType.VIDEO -> HighlightContentType.VIDEO
            com.selvoro.globosatplay.offer_entity.OfferContentType.TITLE -> HighlightContentType.TITLE
            com.selvoro.globosatplay.offer_entity.OfferContentType.PROMOTIONAL -> HighlightContentType.PROMOTIONAL
            else -> HighlightContentType.UNKNOWN
        }
    }

    /**
     * The names line up one to one, except BROADCASTTHUMB, which becomes BROADCAST. A null or
     * unlisted component type gives UNKNOWN.
     */
    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel {
        return when (componentType) {
            ComponentType.POSTER -> PageComponentTypeViewModel.POSTER
            ComponentType.THUMB -> PageComponentTypeViewModel.THUMB
            ComponentType.CONTINUEWATCHING -> PageComponentTypeViewModel.CONTINUEWATCHING
            ComponentType.OFFERHIGHLIGHT -> PageComponentTypeViewModel.OFFERHIGHLIGHT
            ComponentType.PREMIUMHIGHLIGHT -> PageComponentTypeViewModel.PREMIUMHIGHLIGHT
            ComponentType.TAKEOVER -> PageComponentTypeViewModel.TAKEOVER
            ComponentType.CHANNELSLOGO -> PageComponentTypeViewModel.CHANNELSLOGO
            // BROADCASTTHUMB becomes BROADCAST.
            ComponentType.BROADCASTTHUMB -> PageComponentTypeViewModel.BROADCAST
            else -> PageComponentTypeViewModel.UNKNOWN
        }
    }

    /**
     * Cell order matches the resource order. A resource whose class matches none of the four
     * checks is dropped, so the rail can be shorter than the input.
     */
    private fun mapOfferRail(offerResourceList: List<OfferResource>): List<RailCellViewModel> {
        val mappedOfferResourceList = mutableListOf<RailCellViewModel>()

        offerResourceList.forEach { offerResource ->

            if (offerResource is OfferTitleResource) {
                mappedOfferResourceList.add(TitleResourceViewModelMapper.from(offerResource))
                // The return@forEach moves on to the next resource, so each resource goes through
                // at most one mapper, the first check it matches.
                return@forEach
            }

            if (offerResource is OfferVideoResource) {
                mappedOfferResourceList.add(VideoResourceViewModelMapper.from(offerResource))
                return@forEach
            }

            if (offerResource is OfferChannelResource) {
                mappedOfferResourceList.add(ChannelResourceViewModelMapper.from(offerResource))
                return@forEach
            }

            if (offerResource is OfferBroadcastResource) {
                mappedOfferResourceList.add(TransmissionResourceViewModelMapper.from(offerResource))
                return@forEach
            }
        }

        return mappedOfferResourceList
    }

    /**
     * Covers only the four kinds that offer rows carry. SIMULCAST, PROMOTIONAL and any other value
     * map to UNKNOWN here, unlike mapOfferContentType.
     */
    private fun mapContentType(contentType: OfferContentType): OfferContentTypeViewModel {
        return when (contentType) {
            OfferContentType.TITLE -> OfferContentTypeViewModel.TITLE
            OfferContentType.VIDEO -> OfferContentTypeViewModel.VIDEO
            OfferContentType.CHANNEL -> OfferContentTypeViewModel.CHANNEL
            OfferContentType.BROADCAST -> OfferContentTypeViewModel.BROADCAST
            else -> OfferContentTypeViewModel.UNKNOWN
        }
    }

}
