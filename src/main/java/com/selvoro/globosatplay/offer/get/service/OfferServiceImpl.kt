/*
 * Implements OfferService by delegation. Each method makes one OfferClientService call and passes
 * the raw result straight to one OfferMapper method. The only state is the two collaborators
 * injected through the constructor.
 */
package com.selvoro.globosatplay.offer.get.service

import com.selvoro.globosatplay.jarvis.modules.offer.service.OfferClientService
import com.selvoro.globosatplay.offer.get.service.mapper.OfferMapper
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.PageOffer
import com.selvoro.globosatplay.offer_entity.PageOfferItem
import com.selvoro.globosatplay.offer_entity.highlight.Highlight

class OfferServiceImpl(
    private val clientService: OfferClientService,
    private val mapper: OfferMapper
) : OfferService {

    override suspend fun getPageOfferList(slug: String): List<PageOfferItem> =
        mapper.mapPageOffers(clientService.getPageOfferIds(slug))

    /**
     * The PageOffer's id is the key sent to the client. Its title and hasNavigation go to the
     * mapper instead of being read from the response.
     */
    override suspend fun getOffer(pageOffer: PageOffer, page: Int, perPage: Int): Offer =
        mapper.mapOffer(clientService.getOffer(pageOffer.id, page, perPage), pageOffer.title, pageOffer.hasNavigation)

    /**
     * The safe call skips mapping and returns null when the client has no continue-watching data.
     */
    override suspend fun getOfferContinueWatching(page: Int, perPage: Int): Offer? =
        clientService.getOfferContinueWatching(page, perPage)?.run(mapper::mapOfferContinueWatching)

    override suspend fun getBroadcastOffer(
        page: Int,
        perPage: Int,
        id: String,
        affiliateCode: String,
        title: String
    ): Offer =
        mapper.mapOfferBroadcast(clientService.getBroadcastOffer(page, perPage, id, affiliateCode), title)

    /**
     * The slug overload always passes false as the navigation flag. The PageOffer overload
     * forwards pageOffer.hasNavigation instead.
     */
    override suspend fun getOffer(slug: String, title: String, page: Int, perPage: Int) =
        mapper.mapOffer(clientService.getOffer(slug, page, perPage), title, false)

    override suspend fun getHighlight(offerId: String): Highlight =
        mapper.mapHighlight(clientService.getHighlight(offerId))
}
