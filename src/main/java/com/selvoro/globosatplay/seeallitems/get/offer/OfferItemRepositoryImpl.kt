/*
 * Fetches one page of an offer through the getter with a fixed page size, then hands the offer to
 * the mapper to build the see-all result.
 */
package com.selvoro.globosatplay.seeallitems.get.offer

import com.selvoro.globosatplay.offer.get.OfferGetter
import com.selvoro.globosatplay.seeallentity.SeeAllResult
import com.selvoro.globosatplay.seeallitems.get.mapper.SeeAllItemMapper

class OfferItemRepositoryImpl(private val offerGetter: OfferGetter, private val mapper: SeeAllItemMapper): OfferItemRepository {

    companion object {
        /**
         * Every request sends this page size, and callers have no way to change it.
         */
        const val DEFAULT_PER_PAGE_VALUE = 15
    }

    override suspend fun getSeeAllTitleList(offerId: String?, offerTitle: String?, page: Int): SeeAllResult {
        val offer = offerGetter.getOffer(offerId, offerTitle, page, DEFAULT_PER_PAGE_VALUE)
        return mapper.mapOfferResult(offer)
    }

}
