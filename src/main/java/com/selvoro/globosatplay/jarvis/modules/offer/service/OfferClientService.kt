/*
 * Exposes suspend methods that pass offer, highlight, continue-watching, page offer id and
 * broadcast lookups to one OfferClient, and return its results unchanged. The OfferClient is built
 * from the Jarvis Apollo client and scale. Paged calls default to page 1 with 15 items per page.
 * The service holds no other state.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.fragment.LocalizedOfferBroadcast
import com.selvoro.globosatplay.jarvis.modules.offer.client.OfferClient
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.HomeHighlightsGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferContinueWatcherGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.pageOfferIds.PageOfferIdsGetterQuery

class OfferClientService(jarvis: Jarvis) {
    /**
     * Created once per service instance and shared by every call, so all requests use the same
     * Apollo client and image scale.
     */
    private val offerClient = OfferClient(jarvis.client, jarvis.scale)

    companion object {
        const val DEFAULT_FIRST_PAGE_VALUE = 1
        const val DEFAULT_PER_PAGE_VALUE = 15
    }

    suspend fun getHighlight(id: String): HomeHighlightsGetterQuery.Highlight {
        return offerClient.getHighlight(id)
    }

    suspend fun getOffer(
        id: String,
        page: Int = DEFAULT_FIRST_PAGE_VALUE,
        perPage: Int = DEFAULT_PER_PAGE_VALUE
    ): OfferGetterQuery.AsOffer {
        return offerClient.getOffer(id, page, perPage)
    }

    suspend fun getOfferContinueWatching(
        page: Int = DEFAULT_FIRST_PAGE_VALUE,
        perPage: Int = DEFAULT_PER_PAGE_VALUE
    ): OfferContinueWatcherGetterQuery.MyLastWatchedVideos? {
        // The nullable result is passed through, so callers must handle null themselves.
        return offerClient.getOfferContinueWatching(page, perPage)
    }

    /**
     * The slug reaches the client as a named argument.
     */
    suspend fun getPageOfferIds(slug: String):  List<PageOfferIdsGetterQuery.OfferItem> {
        return offerClient.getPageOfferIds(slug = slug)
    }

    /**
     * page and perPage come before the required id and affiliateCode. A caller that keeps the
     * paging defaults must pass id and affiliateCode by name.
     */
    suspend fun getBroadcastOffer(
        page: Int = DEFAULT_FIRST_PAGE_VALUE,
        perPage: Int = DEFAULT_PER_PAGE_VALUE,
        id: String,
        affiliateCode: String
    ): LocalizedOfferBroadcast {
        return offerClient.getOfferBroadcast(page, perPage, id, affiliateCode)
    }
}
