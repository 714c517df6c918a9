/*
 * Turns a Page entity, an optional BroadcastImage and a list of ads into a PageViewModel made of a
 * nullable premium highlight and one flat rail of cells. map drives the flow: it builds the
 * premium highlight first, then walks the page's offer list, sending Offer items through mapOffer
 * and Highlight items through mapHighlight, and finally splices ad view models in at their
 * positions. The BroadcastImage only matters for simulcast content, where its channel logo,
 * headline and images take precedence over the page's own data. Small private when-mappers
 * translate entity enums into view-model enums, and each one falls back to UNKNOWN for unlisted or
 * null values.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.channelhome.view.HighlightContentType
import com.selvoro.globosatplay.channelhome.view.model.OfferItemViewModel
import com.selvoro.globosatplay.channelhome.view.model.OfferViewModel
import com.selvoro.globosatplay.channelhome.view.model.PageViewModel
import com.selvoro.globosatplay.channelhome.view.model.PremiumHighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.RailCellViewModel
import com.selvoro.globosatplay.channelhome.view.model.TitleTypeViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.HighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.PromotionalHighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.SimulcastHighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.TitleHighlightViewModel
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

/**
 * The mapper keeps no mutable state between calls, and each call to map builds its own fresh list,
 * so one instance can serve many pages.
 */
class PageViewModelMapperImpl(val isTablet: Boolean) : PageViewModelMapper {

    override fun map(page: Page, broadcastImage: BroadcastImage?, ads: List<Advertisement>): PageViewModel {

        // Yields null when the page has no premium highlight, and the rail is still built in that
        // case.
        val premiumHighlight = mapPremiumHighlight(page.premiumHighlight, broadcastImage)

        // The rail mixes OfferViewModel, HighlightViewModel and ad view models. Consumers must
        // check each cell's type.
        val railCellViewModelList = mutableListOf<OfferItemViewModel>().apply {
            // A null offerList leaves only the ads, and ads whose position lies past the end of the
            // list are appended. Items that are neither Offer nor Highlight are dropped.
            page.offerList?.forEach { offer ->
                if (offer is Offer) {
                    // The Offer and Highlight checks are separate ifs rather than an if/else, so
                    // an item that is both an Offer and a Highlight produces two cells, with the
                    // offer cell first.
                    val offerViewModel = mapOffer(offer)
                    this.add(offerViewModel)
                }

                if (offer is Highlight) {
                    // broadcastImage is passed down so that simulcast highlights can take the
                    // channel logo as their headline image.
                    val hightlight = mapHighlight(offer, broadcastImage)
                    this.add(hightlight)
                }
            }

            ads.forEach {
                val advertisementViewModel = AdvertisementViewModelMapper.from(it)
                // Each ad is inserted at its own index after all offers and highlights are in
                // place, shifting later cells right. Ads apply in list order, so a later ad's
                // position counts the earlier ads already inserted. A position below 0 throws
                // IndexOutOfBoundsException, a position above the current size appends the ad at
                // the end, and a duplicate position puts the later ad in front of the earlier one.
                this.add(minOf(advertisementViewModel.position, this.size), advertisementViewModel)
            }
        }

        // The rail keeps the offer list's order, with the ads inserted into it.
        return PageViewModel(
            premiumHighlight = premiumHighlight,
            offers = railCellViewModelList
        )
    }

    /**
     * Copies the plain fields and translates the rest. contentType goes through mapContentType, so
     * a SIMULCAST or PROMOTIONAL offer ends up as UNKNOWN there. The resource list goes through
     * mapOfferRail, which drops resources of unsupported types. componentType may be null, which
     * becomes UNKNOWN.
     */
    override fun mapOffer(offer: Offer): OfferViewModel {
        return OfferViewModel(
            id = offer.id,
            title = offer.title,
            contentType = offer.contentType.let { mapContentType(it) },
            rail = offer.offerResourceList.let { mapOfferRail(it) },
            hasSeeAll = offer.hasSeeAll,
            page = offer.page,
            nextPage = offer.nextPage,
            componentType = offer.componentType.let { mapComponentType(it) }
        )
    }

    /**
     * Picks the view model first by contentType and then by runtime subclass. If the two disagree,
     * for example SIMULCAST content on an object that is not a SimulcastHighlight, the result is a
     * base HighlightViewModel carrying only the five shared fields. Content types without their
     * own branch, such as VIDEO, CHANNEL and BROADCAST, also get the base model, with contentType
     * mapped by mapOfferContentType.
     */
    override fun mapHighlight(offer: Highlight, broadcastImage: BroadcastImage?): HighlightViewModel {
        return when(offer.contentType) {
            OfferContentType.SIMULCAST -> {
                if (offer is SimulcastHighlight) {
                    // This is the only highlight variant that carries a tablet landscape image and
                    // a slug. Its headlineImage is the channel logo, which is null when
                    // broadcastImage is null.
                    SimulcastHighlightViewModel(
                        id = offer.id,
                        backgroundImageMobile = offer.backgroundImageMobile,
                        backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                        backgroundImageTabletLandscape = offer.backgroundImageTabletLandscape,
                        contentType = offer.contentType.let { mapOfferContentType(it) },
                        callText = offer.callText,
                        slug = offer.slug,
                        headlineImage = broadcastImage?.channelLogo
                    )
                } else HighlightViewModel(
                    id = offer.id,
                    backgroundImageMobile = offer.backgroundImageMobile,
                    backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                    contentType = offer.contentType.let { mapOfferContentType(it) },
                    callText = offer.callText
                )
            }

            OfferContentType.TITLE -> {
                if (offer is TitleHighlight) {
                    // A null or unlisted titleType becomes TitleTypeViewModel.UNKNOWN rather than
                    // failing.
                    TitleHighlightViewModel(
                        id = offer.id,
                        backgroundImageMobile = offer.backgroundImageMobile,
                        backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                        contentType = offer.contentType.let { mapOfferContentType(it) },
                        callText = offer.callText,
                        headlineText = offer.headlineText,
                        logoImageMobile = offer.logoImageMobile,
                        logoImageTabletPortrait = offer.logoImageTabletPortrait,
                        titleType = mapTitleType(offer.titleType),
                        titleId = offer.titleId
                    )
                } else HighlightViewModel(
                    id = offer.id,
                    backgroundImageMobile = offer.backgroundImageMobile,
                    backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                    contentType = offer.contentType.let { mapOfferContentType(it) },
                    callText = offer.callText
                )
            }

            OfferContentType.PROMOTIONAL -> {
                if (offer is PromotionalHighlight) {
                    // Carries the same headline and logo fields as the title variant, but with no
                    // title type or title id.
                    PromotionalHighlightViewModel(
                        id = offer.id,
                        backgroundImageMobile = offer.backgroundImageMobile,
                        backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                        contentType = offer.contentType.let { mapOfferContentType(it) },
                        callText = offer.callText,
                        headlineText = offer.headlineText,
                        logoImageMobile = offer.logoImageMobile,
                        logoImageTabletPortrait = offer.logoImageTabletPortrait
                    )
                } else HighlightViewModel(
                    id = offer.id,
                    backgroundImageMobile = offer.backgroundImageMobile,
                    backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                    contentType = offer.contentType.let { mapOfferContentType(it) },
                    callText = offer.callText
                )
            }

            else -> {
                // Reached by every content type other than SIMULCAST, TITLE and PROMOTIONAL.
                HighlightViewModel(
                    id = offer.id,
                    backgroundImageMobile = offer.backgroundImageMobile,
                    backgroundImageTabletPortrait = offer.backgroundImageTabletPortrait,
                    contentType = offer.contentType.let { mapOfferContentType(it) },
                    callText = offer.callText
                )
            }
        }
    }

    /**
     * Returns null only when the page has no premium highlight. When the inner highlight is null,
     * id becomes an empty string and contentType and titleType become UNKNOWN. The logo, call text
     * and three backgrounds each branch on the highlight's content type: SIMULCAST reads from
     * broadcastImage, and anything else reads from the page's own highlight data.
     */
    private fun mapPremiumHighlight(premiumHighlight: PremiumHighlight?, broadcastImage: BroadcastImage?): PremiumHighlightViewModel? {
        return premiumHighlight?.let { premiumVm ->

            PremiumHighlightViewModel(
                id = premiumVm.highlight?.contentId.orEmpty(),
                logo = mapLogo(premiumVm, broadcastImage),
                callText = mapHighlightTitle(premiumVm, broadcastImage),
                headlineText = premiumVm.headline,
                contentType = mapPremiumHighlightContentType(premiumVm.highlight?.contentType),
                titleTypeViewModel = mapTitleType(premiumVm.highlight?.contentItem?.titleType),
                mobileBackground = mapBackgroundImageMobile(premiumVm, broadcastImage),
                tabletPortraitBackground = mapBackgroundImageTabletPortrait(premiumVm, broadcastImage),
                tabletLandscapeBackground = mapBackgroundImageTabletLandscape(premiumVm, broadcastImage),
                channelSlug = broadcastImage?.channelSlug
            )

        }
    }

    /**
     * For SIMULCAST the logo is the channel logo and may be null. Otherwise it is the highlight's
     * own logo, which is null when the highlight itself is null.
     */
    private fun mapLogo(premiumHighlight: PremiumHighlight, broadcastImage: BroadcastImage?): String? {
        return when(premiumHighlight.highlight?.contentType) {
            ContentType.SIMULCAST -> broadcastImage?.channelLogo
            else -> premiumHighlight.highlight?.logo
        }
    }

    /**
     * Outside SIMULCAST the result is never null, because a missing highlight or image becomes "".
     * In the SIMULCAST branch, by contrast, the fallback chain can end in null.
     */
    private fun mapBackgroundImageMobile(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return when (premiumHighlight.highlight?.contentType) {
            ContentType.SIMULCAST -> getSimulcastBackgroundImageMobile(premiumHighlight, broadcastImage)
            else -> premiumHighlight.highlight?.highlightImage.orEmpty()
        }
    }

    /**
     * Outside SIMULCAST this returns the same highlightImage as the mobile and landscape variants,
     * so all three orientations share one picture there.
     */
    private fun mapBackgroundImageTabletPortrait(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return when (premiumHighlight.highlight?.contentType) {
            ContentType.SIMULCAST -> getSimulcastBackgroundImageTabletPortrait(premiumHighlight, broadcastImage)
            else -> premiumHighlight.highlight?.highlightImage.orEmpty()
        }
    }

    /**
     * Mirrors the mobile and portrait variants, using the landscape fields of broadcastImage.
     */
    private fun mapBackgroundImageTabletLandscape(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return when (premiumHighlight.highlight?.contentType) {
            ContentType.SIMULCAST -> getSimulcastBackgroundImageTabletLandscape(premiumHighlight, broadcastImage)
            else -> premiumHighlight.highlight?.highlightImage.orEmpty()
        }
    }

    /**
     * Tries the title cover image, then the on-air image, then the fallback highlight's image. For
     * example, with a null broadcastImage the result is fallbackHighlight.highlightImage, or null
     * if there is no fallback highlight. Elvis only skips nulls, so an empty title cover string
     * ends the chain.
     */
    private fun getSimulcastBackgroundImageMobile(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return broadcastImage?.titleCoverImageMobile
            ?: broadcastImage?.imageOnAirMobile
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    /**
     * Follows the same three-step order as the mobile variant, using the portrait fields.
     */
    private fun getSimulcastBackgroundImageTabletPortrait(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return broadcastImage?.titleCoverImageTabletPortrait
            ?: broadcastImage?.imageOnAirTabletPortrait
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    /**
     * Follows the same three-step order as the mobile variant, using the landscape fields.
     */
    private fun getSimulcastBackgroundImageTabletLandscape(
        premiumHighlight: PremiumHighlight,
        broadcastImage: BroadcastImage?
    ): String? {
        return broadcastImage?.titleCoverImageTabletLandscape
            ?: broadcastImage?.imageOnAirTabletLandscape
            ?: premiumHighlight.fallbackHighlight?.highlightImage
    }

    /**
     * For SIMULCAST the call text is the broadcast's program headline and may be null. Otherwise
     * it is the premium highlight's own callText, or "" when that is missing.
     */
    private fun mapHighlightTitle(premiumHighlight: PremiumHighlight, broadcastImage: BroadcastImage?): String? {
        return when(premiumHighlight.highlight?.contentType) {
            ContentType.SIMULCAST -> broadcastImage?.programHeadline
            else -> premiumHighlight.callText.orEmpty()
        }
    }

    /**
     * Takes a nullable type, so both the premium highlight path and the title highlight path can
     * pass absent values. Null or any unlisted type maps to UNKNOWN.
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
     * Maps the page entity's ContentType. There is no VIDEO case here, unlike mapOfferContentType,
     * so any value besides TITLE, SIMULCAST and PROMOTIONAL, as well as null, becomes UNKNOWN.
     */
    private fun mapPremiumHighlightContentType(contentType: ContentType?): HighlightContentType {
        return when(contentType) {
            ContentType.TITLE -> HighlightContentType.TITLE
            ContentType.SIMULCAST -> HighlightContentType.SIMULCAST
            ContentType.PROMOTIONAL -> HighlightContentType.PROMOTIONAL
            else -> HighlightContentType.UNKNOWN
        }
    }

    /**
     * CHANNEL and BROADCAST have no highlight equivalent and become UNKNOWN.
     */
    private fun mapOfferContentType(contentType: OfferContentType): HighlightContentType {
        return when(contentType) {
            OfferContentType.SIMULCAST -> HighlightContentType.SIMULCAST
            OfferContentType.VIDEO -> HighlightContentType.VIDEO
            OfferContentType.TITLE -> HighlightContentType.TITLE
            OfferContentType.PROMOTIONAL -> HighlightContentType.PROMOTIONAL
            else -> HighlightContentType.UNKNOWN
        }
    }

    /**
     * The entity value BROADCASTTHUMB maps to the view-model value BROADCAST, while every other
     * listed value keeps its name. A null component type becomes UNKNOWN.
     */
    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel {
        return when(componentType) {
            ComponentType.POSTER -> PageComponentTypeViewModel.POSTER
            ComponentType.THUMB -> PageComponentTypeViewModel.THUMB
            ComponentType.CONTINUEWATCHING -> PageComponentTypeViewModel.CONTINUEWATCHING
            ComponentType.OFFERHIGHLIGHT -> PageComponentTypeViewModel.OFFERHIGHLIGHT
            ComponentType.PREMIUMHIGHLIGHT -> PageComponentTypeViewModel.PREMIUMHIGHLIGHT
            ComponentType.TAKEOVER -> PageComponentTypeViewModel.TAKEOVER
            ComponentType.CHANNELSLOGO -> PageComponentTypeViewModel.CHANNELSLOGO
            ComponentType.BROADCASTTHUMB -> PageComponentTypeViewModel.BROADCAST
            else -> PageComponentTypeViewModel.UNKNOWN
        }
    }

    /**
     * Keeps the input order and silently drops resources of unsupported types by mapping them to
     * null and then filtering. For example, [title, unrecognised, video] yields two cells: title,
     * then video. An empty list yields an empty list.
     */
    private fun mapOfferRail(offerResourceList: List<OfferResource>): List<RailCellViewModel> {
        return offerResourceList.map {
            when (it) {
                is OfferTitleResource -> {
                    TitleResourceViewModelMapper.from(it)
                }
                is OfferVideoResource -> {
                    VideoResourceViewModelMapper.from(it)
                }
                is OfferChannelResource -> {
                    ChannelResourceViewModelMapper.from(it)
                }
                is OfferBroadcastResource -> {
                    TransmissionResourceViewModelMapper.from(it)
                }
                else -> {
                    null
                }
            }
        }.filterNotNull()
    }

    /**
     * This is a different mapping from mapOfferContentType: here CHANNEL and BROADCAST are kept,
     * while SIMULCAST and PROMOTIONAL fall to UNKNOWN.
     */
    private fun mapContentType(contentType: OfferContentType): OfferContentTypeViewModel {
        return when(contentType) {
            OfferContentType.TITLE -> OfferContentTypeViewModel.TITLE
            OfferContentType.VIDEO -> OfferContentTypeViewModel.VIDEO
            OfferContentType.CHANNEL -> OfferContentTypeViewModel.CHANNEL
            OfferContentType.BROADCAST -> OfferContentTypeViewModel.BROADCAST
            else -> OfferContentTypeViewModel.UNKNOWN
        }
    }

}
