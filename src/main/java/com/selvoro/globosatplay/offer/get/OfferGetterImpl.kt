/*
 * Implements OfferGetter by forwarding to the OfferService given at construction, which
 * OfferGetter.Builder normally supplies; it keeps no state besides that service.
 */
package com.selvoro.globosatplay.offer.get

import com.selvoro.globosatplay.offer.get.service.OfferService
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.PageOffer
import com.selvoro.globosatplay.offer_entity.PageOfferItem
import com.selvoro.globosatplay.offer_entity.highlight.Highlight

/**
 * Pure delegation: each method passes its arguments unchanged to OfferService, which takes no
 * null, so a null argument throws here; other exceptions come from there.
 */
class OfferGetterImpl(private val service: OfferService) : OfferGetter {
    override suspend fun getOffer(pageOffer: PageOffer?, page: Int, perPage: Int): Offer {
        return service.getOffer(
            pageOffer!!,
            page,
            perPage
        )
    }

    override suspend fun getOffer(
        offerId: String?,
        offerTitle: String?,
        page: Int,
        perPage: Int
    ): Offer {
        // offerId is asserted before offerTitle, so when both are null the exception comes from
        // offerId and the service is never called.
        return service.getOffer(offerId!!, offerTitle!!, page, perPage)
    }

    override suspend fun getHighlight(offerId: String?): Highlight {
        return service.getHighlight(offerId!!)
    }

    override suspend fun getPageOfferList(slug: String?): List<PageOfferItem> {
        return service.getPageOfferList(slug!!)
    }

    /**
     * No argument is nullable here, so nothing throws before the service is reached, and a null
     * result from it is returned unchanged.
     */
    override suspend fun getOfferContinueWatching(page: Int, perPage: Int): Offer? {
        return service.getOfferContinueWatching(page, perPage)
    }

    override suspend fun getBroadcastOffer(
        page: Int,
        perPage: Int,
        id: String?,
        affiliateCode: String?,
        title: String?
    ): Offer {
        // id, affiliateCode and title are asserted in that order, and the first null one stops the
        // call before the service runs.
        return service.getBroadcastOffer(page, perPage, id!!, affiliateCode!!, title!!)
    }
}
