/*
 * Defines how results of the jarvis offer queries become the app's offer entities: full offers,
 * broadcast offers, continue-watching rows, highlights and page offer lists. Instances come from
 * the nested Builder, which fixes the tablet flag once, when build is called.
 */
package com.selvoro.globosatplay.offer.get.service.mapper

import com.selvoro.globosatplay.jarvis.fragment.LocalizedOfferBroadcast
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.HomeHighlightsGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferContinueWatcherGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.pageOfferIds.PageOfferIdsGetterQuery
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.PageOfferItem
import com.selvoro.globosatplay.offer_entity.highlight.Highlight

interface OfferMapper {
    fun mapOffer(
        offer: OfferGetterQuery.AsOffer,
        title: String?,
        hasNavigation: Boolean
    ): Offer

    fun mapOfferBroadcast(
        offer: LocalizedOfferBroadcast,
        title: String?
    ): Offer

    fun mapOfferContinueWatching(lastWatchedVideos: OfferContinueWatcherGetterQuery.MyLastWatchedVideos): Offer

    fun mapHighlight(highlight: HomeHighlightsGetterQuery.Highlight): Highlight

    fun mapPageOffers(offers: List<PageOfferIdsGetterQuery.OfferItem>): List<PageOfferItem>

    class Builder {
        // Starts as false, so a mapper built without calling setIsTablet gets false.
        private var isTablet = false

        // Returns this builder through apply, so calls can be chained before build.
        fun setIsTablet(isTablet: Boolean) = apply { this.isTablet = isTablet }

        fun build(): OfferMapper {
            return OfferMapperImpl(isTablet)
        }
    }

}
