/*
 * Converts the results of the page, offer, highlight, continue-watching and broadcast queries into
 * the app's offer entity model. Each public mapper takes one query result and returns a finished
 * entity. It relies on private helpers that translate enums value by value, and on per-kind
 * resource builders chosen by the offer's content type. The only instance state is the isTablet
 * flag fixed at construction, which picks between tablet and mobile image variants wherever only
 * one image is kept. No call order is required, since each method reads only its arguments, that
 * flag and, for date text, the default locale and time zone.
 */
package com.selvoro.globosatplay.offer.get.service.mapper

import com.selvoro.globosatplay.jarvis.fragment.LocalizedOfferBroadcast
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.HomeHighlightsGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferContinueWatcherGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.pageOfferIds.PageOfferIdsGetterQuery
import com.selvoro.globosatplay.jarvis.type.HighlightContentType
import com.selvoro.globosatplay.jarvis.type.KindType
import com.selvoro.globosatplay.jarvis.type.OfferContentType
import com.selvoro.globosatplay.jarvis.type.PageComponentType
import com.selvoro.globosatplay.jarvis.type.SubscriptionType
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.OfferBroadcastResource
import com.selvoro.globosatplay.offer_entity.OfferChannelResource
import com.selvoro.globosatplay.offer_entity.OfferResource
import com.selvoro.globosatplay.offer_entity.OfferTitleResource
import com.selvoro.globosatplay.offer_entity.OfferVideoResource
import com.selvoro.globosatplay.offer_entity.PageHighlight
import com.selvoro.globosatplay.offer_entity.PageOffer
import com.selvoro.globosatplay.offer_entity.PageOfferItem
import com.selvoro.globosatplay.offer_entity.highlight.Highlight
import com.selvoro.globosatplay.offer_entity.highlight.PromotionalHighlight
import com.selvoro.globosatplay.offer_entity.highlight.TitleHighlight
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * isTablet is read by the three page-highlight image helpers and by mapTitleResource, which keep a
 * single image variant. mapHighlight keeps both variants, the video builders keep the single
 * thumb, and the broadcast builder always takes the mobile cover.
 */
class OfferMapperImpl(private val isTablet: Boolean) : OfferMapper {

    /**
     * Only TITLE and PROMOTIONAL produce subclasses. Every other content type, including VIDEO and
     * SIMULCAST, yields a plain Highlight without headline or logo fields. componentType is always
     * OFFERHIGHLIGHT.
     */
    override fun mapHighlight(highlight: HomeHighlightsGetterQuery.Highlight): Highlight {
        // The same highlightType value picks the subclass and, through mapContentType, sets the
        // stored contentType, so a TitleHighlight always carries TITLE and a PromotionalHighlight
        // PROMOTIONAL. For example, VIDEO falls to the else branch and yields a plain Highlight
        // whose contentType is VIDEO.
        val highlightType = highlight.contentType()
        return when (highlightType) {
            HighlightContentType.TITLE -> {
                // Title fields come from contentItem only when it is an AsTitle. Otherwise titleId
                // is null and type UNKNOWN. The call text is set later from the page entry.
                TitleHighlight(
                    id = highlight.id(),
                    backgroundImageMobile = highlight.offerImage()?.mobile(),
                    backgroundImageTabletPortrait = highlight.offerImage()?.tablet(),
                    contentType = mapContentType(highlightType),
                    componentType = ComponentType.OFFERHIGHLIGHT,
                    callText = null,
                    headlineText = highlight.headlineText(),
                    logoImageMobile = highlight.logo()?.mobile(),
                    logoImageTabletPortrait = highlight.logo()?.tablet(),
                    titleType = mapTitleType((highlight.contentItem() as? HomeHighlightsGetterQuery.AsTitle)?.type()),
                    titleId = (highlight.contentItem() as? HomeHighlightsGetterQuery.AsTitle)?.titleId()
                )
            }
            // Carries the same headline and logo fields as a title highlight, but has no titleType
            // or titleId.
            HighlightContentType.PROMOTIONAL -> {
                PromotionalHighlight(
                    id = highlight.id(),
                    backgroundImageMobile = highlight.offerImage()?.mobile(),
                    backgroundImageTabletPortrait = highlight.offerImage()?.tablet(),
                    contentType = mapContentType(highlightType),
                    componentType = ComponentType.OFFERHIGHLIGHT,
                    callText = null,
                    headlineText = highlight.headlineText(),
                    logoImageMobile = highlight.logo()?.mobile(),
                    logoImageTabletPortrait = highlight.logo()?.tablet()
                )
            }
            else -> {
                // As in the other branches, both background variants are stored whatever isTablet
                // is set to.
                Highlight(
                    id = highlight.id(),
                    backgroundImageMobile = highlight.offerImage()?.mobile(),
                    backgroundImageTabletPortrait = highlight.offerImage()?.tablet(),
                    contentType = mapContentType(highlightType),
                    componentType = ComponentType.OFFERHIGHLIGHT,
                    callText = null
                )
            }
        }
    }

    /**
     * Gives the same results as the HighlightContentType overload of mapOfferContentType further
     * down. mapHighlight uses this one and mapPageOffers uses the overload, so the two mappings
     * must change together to keep both paths in agreement. Any value outside the four listed
     * becomes UNKNOWN.
     */
    private fun mapContentType(contentType: HighlightContentType): com.selvoro.globosatplay.offer_entity.OfferContentType {
        return when (contentType) {
            HighlightContentType.TITLE -> com.selvoro.globosatplay.offer_entity.OfferContentType.TITLE
            HighlightContentType.VIDEO -> com.selvoro.globosatplay.offer_entity.OfferContentType.VIDEO
            HighlightContentType.SIMULCAST -> com.selvoro.globosatplay.offer_entity.OfferContentType.SIMULCAST
            HighlightContentType.PROMOTIONAL -> com.selvoro.globosatplay.offer_entity.OfferContentType.PROMOTIONAL
            else -> com.selvoro.globosatplay.offer_entity.OfferContentType.UNKNOWN
        }
    }

    /**
     * page falls back to 1 when items or page are absent. nextPage and perPage stay null in
     * that case.
     */
    override fun mapOffer(offer: OfferGetterQuery.AsOffer,
                          title: String?, hasNavigation: Boolean): Offer {
        // The resource list is built from the same offer's contentType by mapResourceList. A null
        // title becomes an empty string, and hasSeeAll copies hasNavigation unchanged.
        return Offer(
            id = offer.id(),
            contentType = mapOfferContentType(offer.contentType()),
            offerResourceList = mapResourceList(offer),
            page = offer.items()?.page() ?: 1,
            nextPage = offer.items()?.nextPage(),
            perPage = offer.items()?.perPage(),
            title = title ?: "",
            hasSeeAll = hasNavigation
        )
    }

    /**
     * Picks the builder by the offer's content type. Only TITLE, VIDEO and BROADCAST_CHANNEL
     * produce resources, so an offer of any other type with twenty resources still maps to an
     * empty list.
     */
    private fun mapResourceList(offer: OfferGetterQuery.AsOffer): List<OfferResource> {

        // A missing items block and a missing resources list both give an empty list here, so the
        // casts below never receive a null list.
        if (offer.items()?.resources() == null) return emptyList()

        return when (offer.contentType()) {
            // Each builder casts every element to the subtype that matches the content type:
            // AsTitle, AsVideo or AsBroadcastChannel. An element of another subtype makes that
            // cast throw ClassCastException.
            OfferContentType.TITLE -> { mapTitleResource(offer.items()?.resources() as List<OfferGetterQuery.Resource>) }
            OfferContentType.VIDEO -> { mapVideoResource(offer.items()?.resources() as List<OfferGetterQuery.Resource>) }
            OfferContentType.BROADCAST_CHANNEL -> { mapChannelResource(offer.items(), offer.items()?.resources() as List<OfferGetterQuery.Resource>) }
            else -> { emptyList() }
        }
    }

    /**
     * Returns the page layout in its original order, keeping only entries that pass the validity
     * filters. Each entry adds at most one item, because it can match only one of the two subtype
     * checks. For example, a THUMB page offer, a POSTER page highlight and an OFFERHIGHLIGHT page
     * highlight give two items: a PageOffer and a PageHighlight.
     */
    override fun mapPageOffers(offers: List<PageOfferIdsGetterQuery.OfferItem>): List<PageOfferItem> {
        val pageOffers = mutableListOf<PageOfferItem>()
        for (pageOffer in offers) {
            // Page offers pass for six component types, including CHANNELSLOGO and BROADCASTTHUMB.
            // The third constructor argument is true exactly when the entry has a navigation
            // object.
            if (pageOffer is PageOfferIdsGetterQuery.AsPageOffer && pageOffer.isValidPageOffer()) {
                pageOffers.add(
                    PageOffer(
                        pageOffer.offerId(),
                        pageOffer.title() ?: "",
                        pageOffer.navigation() != null,
                        mapComponentType(pageOffer.componentType())
                ))
            }
            // Highlights pass the validity check for four component types, but the nested test
            // below admits only OFFERHIGHLIGHT. THUMB, POSTER and CONTINUEWATCHING highlights are
            // therefore dropped without producing an item.
            if (pageOffer is PageOfferIdsGetterQuery.AsPageHighlight && pageOffer.isValidPageOffer()) {
                val componentType = pageOffer.componentType()
                if (componentType == PageComponentType.OFFERHIGHLIGHT) {
                    // Because the test above passed, componentType always maps to OFFERHIGHLIGHT
                    // here. headlineText is filled only when contentItem is an AsTitle and is
                    // empty otherwise. Each image keeps only the variant chosen by isTablet.
                    pageOffers.add(
                        PageHighlight(
                            id = pageOffer.highlight().id(),
                            contentId = pageOffer.highlight().contentId(),
                            calltext = pageOffer.callText() ?: "",
                            headlineText = (pageOffer.highlight().contentItem() as? PageOfferIdsGetterQuery.AsTitle)?.headline() ?: "",
                            headlineImage = mapHighlightImage(pageOffer.highlight().highlightImage()),
                            logo = mapLogo(pageOffer.highlight().logo()),
                            offerImage = mapOfferImage(pageOffer.highlight().offerImage()),
                            componentType = mapComponentType(pageOffer.componentType()),
                            contentType = mapOfferContentType(pageOffer.highlight().contentType())
                        )
                    )
                }
            }
        }
        return pageOffers
    }

    /**
     * The three image helpers share one rule: they return the tablet variant when isTablet is set
     * and the mobile variant otherwise. They return null when the image object itself is null.
     */
    private fun mapOfferImage(offerImage: PageOfferIdsGetterQuery.OfferImage?): String? {
        return when (isTablet) {
            true -> { offerImage?.tablet() }
            false -> { offerImage?.mobile() }
        }
    }

    private fun mapLogo(logo: PageOfferIdsGetterQuery.Logo?): String? {
        return when (isTablet) {
            true -> { logo?.tablet() }
            false -> { logo?.mobile() }
        }
    }

    private fun mapHighlightImage(highlightImage: PageOfferIdsGetterQuery.HighlightImage?): String? {
        return when (isTablet) {
            true -> { highlightImage?.tablet() }
            false -> { highlightImage?.mobile() }
        }
    }

    /**
     * This check is narrower than the AsPageOffer one, because CHANNELSLOGO and BROADCASTTHUMB are
     * not accepted for highlights.
     */
    private fun PageOfferIdsGetterQuery.AsPageHighlight.isValidPageOffer(): Boolean {
        return componentType() == PageComponentType.THUMB ||
            componentType() == PageComponentType.POSTER ||
            componentType() == PageComponentType.CONTINUEWATCHING ||
            componentType() == PageComponentType.OFFERHIGHLIGHT
    }

    /**
     * Builds one synthetic offer from the user's last watched videos. A null resource list still
     * yields an offer with the same fixed fields and no resources.
     */
    override fun mapOfferContinueWatching(lastWatchedVideos: OfferContinueWatcherGetterQuery.MyLastWatchedVideos): Offer {
        val continueWatchingList = mutableListOf<OfferVideoResource>()
        lastWatchedVideos.resources()?.let { resources ->
            for (resource in resources) {
                // Unlike mapVideoResource, watchedProgress is taken from the server, with 0 when
                // absent. duration also defaults to 0, and titleId and formattedDuration default
                // to empty strings.
                continueWatchingList.add(
                    OfferVideoResource(
                        id = resource.id(),
                        availableFor = mapAvailable(resource.availableFor()),
                        headline = resource.headline(),
                        kind = mapKind(resource.kind()),
                        watchedProgress = resource.watchedProgress() ?: 0,
                        duration = resource.duration() ?: 0,
                        exhibitedAt = resource.exhibitedAt()?.let {
                            // exhibitedAt is rendered with the shared pattern, or left empty when
                            // the server sends no date.
                            formatDateToPattern(it)
                        } ?: "",
                        formattedDuration = resource.formattedDuration() ?: "",
                        thumb = resource.thumb(),
                        titleId = resource.title().titleId() ?: "",
                        titleHeadline = resource.title().headline(),
                        titleType = mapTitleType(resource.title().type())
                    )
                )
            }
        }
        // The id "0", page 1, no next page and perPage 15 are fixed, so this offer never reports
        // further pages. hasSeeAll is always false.
        return Offer(
            id = "0",
            contentType = com.selvoro.globosatplay.offer_entity.OfferContentType.VIDEO,
            offerResourceList = continueWatchingList,
            page = 1,
            nextPage = null,
            perPage = 15,
            title = CONTINUE_WATCHING_TITLE,
            hasSeeAll = false
        )
    }

    private fun PageOfferIdsGetterQuery.AsPageOffer.isValidPageOffer(): Boolean {
        return componentType() == PageComponentType.THUMB ||
            componentType() == PageComponentType.POSTER ||
            componentType() == PageComponentType.CONTINUEWATCHING ||
            componentType() == PageComponentType.OFFERHIGHLIGHT ||
            componentType() == PageComponentType.CHANNELSLOGO ||
            componentType() == PageComponentType.BROADCASTTHUMB
    }

    /**
     * Maps eight component types one to one, and anything else becomes UNKNOWN. The two validity
     * filters decide which of these values can actually reach the page items.
     */
    private fun mapComponentType(componentType: PageComponentType): ComponentType {
        return when (componentType) {
            PageComponentType.CONTINUEWATCHING -> ComponentType.CONTINUEWATCHING
            PageComponentType.OFFERHIGHLIGHT -> ComponentType.OFFERHIGHLIGHT
            PageComponentType.POSTER -> ComponentType.POSTER
            PageComponentType.PREMIUMHIGHLIGHT -> ComponentType.PREMIUMHIGHLIGHT
            PageComponentType.TAKEOVER -> ComponentType.TAKEOVER
            PageComponentType.THUMB -> ComponentType.THUMB
            PageComponentType.CHANNELSLOGO -> ComponentType.CHANNELSLOGO
            PageComponentType.BROADCASTTHUMB -> ComponentType.BROADCASTTHUMB
            else -> ComponentType.UNKNOWN
        }
    }

    /**
     * Every element must be an AsBroadcastChannel. Each resource gets componentType CHANNELSLOGO
     * and its own copy of the shared items' page and nextPage. Both fall back to 1 when items or
     * the value itself is absent.
     */
    private fun mapChannelResource(items: OfferGetterQuery.Items?, resources: List<OfferGetterQuery.Resource?>): List<OfferResource> {
        val channelResources = mutableListOf<OfferChannelResource>()
        for (resource in resources) {
            channelResources.add(
                OfferChannelResource(
                    id = (resource as OfferGetterQuery.AsBroadcastChannel).id(),
                    color = resource.color(),
                    name = resource.name(),
                    logo = resource.logo(),
                    trimmedLogo = resource.trimmedLogo(),
                    pageIdentifier = resource.pageIdentifier(),
                    componentType = ComponentType.CHANNELSLOGO,
                    page = items?.page() ?: 1,
                    nextPage = items?.nextPage() ?: 1,
                )
            )
        }
        return channelResources
    }

    /**
     * poster is "" rather than null when the poster or the device-specific variant is missing.
     */
    private fun mapTitleResource(resources: List<OfferGetterQuery.Resource?>): List<OfferTitleResource> {

        val titleResources = mutableListOf<OfferTitleResource>()
        for (resource in resources) {
            // Every element must be an AsTitle. Only the poster variant chosen by isTablet is
            // kept, and a null titleId becomes an empty string.
            val titlePoster = (resource as OfferGetterQuery.AsTitle).poster()
            titleResources.add(
                OfferTitleResource(
                    titleId = resource.titleId() ?: "",
                    headline = resource.headline(),
                    type = mapTitleType(resource.type()),
                    poster = if (isTablet) titlePoster?.tablet() ?: ""
                                else titlePoster?.mobile() ?: ""
                )
            )
        }
        return titleResources
    }

    private fun mapVideoResource(resources: List<OfferGetterQuery.Resource?>): List<OfferVideoResource> {
        val videoResources = mutableListOf<OfferVideoResource>()

        // watchedProgress is always 0 here, so only the continue-watching path reports progress.
        // duration falls back to 0, and exhibitedAt falls back to an empty string when absent.
        for (resource in resources) {
            videoResources.add(OfferVideoResource(
                id = (resource as OfferGetterQuery.AsVideo).id(),
                availableFor = mapAvailable(resource.availableFor()),
                headline = resource.headline(),
                kind = mapKind(resource.kind()),
                watchedProgress = 0,
                duration = resource.duration() ?: 0,
                exhibitedAt = resource.exhibitedAt()?.let {
                    formatDateToPattern(it)
                } ?: "",
                formattedDuration = resource.formattedDuration() ?: "",
                thumb = resource.thumb(),
                titleId = resource.title().titleId() ?: "",
                titleHeadline = resource.title().headline(),
                titleType = mapTitleType(resource.title().type()))
            )
        }
        return videoResources
    }

    /**
     * Creates a fresh SimpleDateFormat on each call, so no formatter instance is shared between
     * calls. The trailing Z in the pattern is quoted, so it is printed as a fixed letter. The date
     * fields themselves are written in the JVM's default time zone.
     */
    fun formatDateToPattern(date: Date): String {
        val dateFormat: DateFormat = SimpleDateFormat(PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z, Locale.getDefault())
        return dateFormat.format(date)
    }

    /**
     * Seven kinds map one to one, and any other KindType becomes Kind.UNKNONW.
     */
    private fun mapKind(kind: KindType): Kind {
        return when (kind) {
            KindType.EPISODE -> Kind.EPISODE
            KindType.AD -> Kind.AD
            KindType.EXCERPT -> Kind.EXCERPT
            KindType.EXTRA -> Kind.EXTRA
            KindType.LIVE -> Kind.LIVE
            KindType.SEGMENT -> Kind.SEGMENT
            KindType.TEASER -> Kind.TEASER
            else -> Kind.UNKNONW
        }
    }

    /**
     * A null value or any unlisted value becomes ANONYMOUS, so missing availability reads the same
     * as an explicit ANONYMOUS.
     */
    private fun mapAvailable(available: SubscriptionType?): AvailableFor {
        return when (available) {
            SubscriptionType.ANONYMOUS -> AvailableFor.ANONYMOUS
            SubscriptionType.LOGGED_IN -> AvailableFor.LOGGED_IN
            SubscriptionType.SUBSCRIBER -> AvailableFor.SUBSCRIBER
            else -> AvailableFor.ANONYMOUS
        }
    }

    /**
     * A null type becomes UNKNOWN. This happens, for example, when mapHighlight receives a
     * contentItem that is not an AsTitle.
     */
    private fun mapTitleType(titleType: com.selvoro.globosatplay.jarvis.type.TitleType?): TitleType = when (titleType) {
        com.selvoro.globosatplay.jarvis.type.TitleType.SERIE -> TitleType.SERIE
        com.selvoro.globosatplay.jarvis.type.TitleType.MOVIE -> TitleType.MOVIE
        com.selvoro.globosatplay.jarvis.type.TitleType.TV_PROGRAM -> TitleType.TV_PROGRAM
        else -> TitleType.UNKNOWN
    }

    /**
     * BROADCAST_CHANNEL becomes the entity's CHANNEL value. Every other type becomes UNKNOWN, and
     * these are the same types for which mapResourceList returns an empty list.
     */
    private fun mapOfferContentType(contentType: OfferContentType): com.selvoro.globosatplay.offer_entity.OfferContentType {
        return when (contentType) {
            OfferContentType.TITLE -> com.selvoro.globosatplay.offer_entity.OfferContentType.TITLE
            OfferContentType.VIDEO -> com.selvoro.globosatplay.offer_entity.OfferContentType.VIDEO
            OfferContentType.BROADCAST_CHANNEL -> com.selvoro.globosatplay.offer_entity.OfferContentType.CHANNEL
            else -> com.selvoro.globosatplay.offer_entity.OfferContentType.UNKNOWN
        }
    }

    /**
     * Used for page highlights in mapPageOffers. Its mapping is identical to mapContentType.
     */
    private fun mapOfferContentType(contentType: HighlightContentType): com.selvoro.globosatplay.offer_entity.OfferContentType {
        return when (contentType) {
            HighlightContentType.TITLE -> com.selvoro.globosatplay.offer_entity.OfferContentType.TITLE
            HighlightContentType.VIDEO -> com.selvoro.globosatplay.offer_entity.OfferContentType.VIDEO
            HighlightContentType.SIMULCAST -> com.selvoro.globosatplay.offer_entity.OfferContentType.SIMULCAST
            HighlightContentType.PROMOTIONAL -> com.selvoro.globosatplay.offer_entity.OfferContentType.PROMOTIONAL
            else -> com.selvoro.globosatplay.offer_entity.OfferContentType.UNKNOWN
        }
    }

    /**
     * The content type is always BROADCAST, page is 1, perPage is 15, there is no next page and
     * hasSeeAll is false. A null title becomes an empty string.
     */
    override fun mapOfferBroadcast(offer: LocalizedOfferBroadcast, title: String?): Offer {
        return Offer(
            id = offer.id(),
            contentType = com.selvoro.globosatplay.offer_entity.OfferContentType.BROADCAST,
            offerResourceList = mapBroadcastResource(offer.paginatedItems()?.resources()),
            page = 1,
            nextPage = null,
            perPage = 15,
            title = title ?: "",
            hasSeeAll = false
        )
    }

    /**
     * A null resource list gives an empty list. Resources without a broadcast offer fragment are
     * skipped, so the output can be shorter than the input.
     */
    private fun mapBroadcastResource(resources: List<LocalizedOfferBroadcast.Resource>?): List<OfferBroadcastResource> {
        val broadcastResources = mutableListOf<OfferBroadcastResource>()
        // Only the first current EPG slot supplies the start and end times, the live flag and the
        // second fallback thumbnail, and all of these are null when there is no slot.
        // availableForSubscriber is true only when the media is SUBSCRIBER, so null media gives
        // false. trimmedImage is true when the channel's trimmed logo is neither null nor blank.
        resources?.forEach { resource ->
            resource.fragments().broadcastOfferFragment()?.let { fragment ->
                broadcastResources.add(
                    OfferBroadcastResource(
                        availableForSubscriber = fragment.media()?.availableFor() == SubscriptionType.SUBSCRIBER,
                        endTime = fragment.epgCurrentSlots()?.firstOrNull()?.endTime()?.toLong(),
                        broadcastId = fragment.transmissionId().toString(),
                        idWithoutDVR = fragment.withoutDVRMediaId(),
                        isLive = fragment.epgCurrentSlots()?.firstOrNull()?.liveBroadcast(),
                        channelLogo = fragment.channel()?.trimmedLogo(),
                        startTime = fragment.epgCurrentSlots()?.firstOrNull()?.startTime()?.toLong(),
                        thumbFallback1 = fragment.imageOnAir(),
                        thumbFallback2 = fragment.epgCurrentSlots()?.firstOrNull()?.title()?.cover()?.mobile(),
                        thumb = fragment.media()?.liveThumbnail(),
                        title = fragment.media()?.title()?.headline(),
                        trimmedImage = !fragment.channel()?.trimmedLogo().isNullOrBlank(),
                        mediaServiceId = fragment.media()?.serviceId()
                    )
                )
            }
        }
        return broadcastResources
    }

    companion object {
        /**
         * Pattern applied by formatDateToPattern to exhibitedAt on both video paths.
         */
        private const val PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        /**
         * Title given to every offer built by mapOfferContinueWatching.
         */
        private const val CONTINUE_WATCHING_TITLE = "Continue Assistindo"
    }
}
