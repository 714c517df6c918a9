/*
 * Declares how offer data is loaded, and provides a builder that assembles the one implementation
 * shown here. The builder keeps a tablet flag and passes it to the mapper's builder. It then pairs
 * that mapper with an OfferClientService created over Jarvis.instance. Every operation is a
 * suspend function, so callers must run it inside a coroutine.
 */
package com.selvoro.globosatplay.offer.get.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.offer.service.OfferClientService
import com.selvoro.globosatplay.offer.get.service.mapper.OfferMapper
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.PageOffer
import com.selvoro.globosatplay.offer_entity.PageOfferItem
import com.selvoro.globosatplay.offer_entity.highlight.Highlight

interface OfferService {
    /**
     * isTablet starts as false. Each build() call creates a new client service and a new mapper.
     */
    class Builder() {
        private var isTablet = false

        /**
         * Returns this same builder, so the setter can be chained before build().
         */
        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun build(): OfferService {
            val offerClientService = OfferClientService(Jarvis.instance)
            val offerMapper = OfferMapper.Builder().setIsTablet(isTablet).build()

            return OfferServiceImpl(
                clientService = offerClientService,
                mapper = offerMapper
            )
        }
    }

    suspend fun getPageOfferList(slug: String): List<PageOfferItem>
    suspend fun getOffer(pageOffer: PageOffer, page: Int, perPage: Int): Offer
    /**
     * The result is nullable. The implementation returns null whenever the client call returns
     * null.
     */
    suspend fun getOfferContinueWatching(page: Int, perPage: Int): Offer?
    suspend fun getBroadcastOffer(
        page: Int,
        perPage: Int,
        id: String,
        affiliateCode: String,
        title: String
    ): Offer
    /**
     * This overload selects the offer by slug and takes its title from the caller.
     */
    suspend fun getOffer(slug: String, title: String, page: Int, perPage: Int): Offer
    suspend fun getHighlight(offerId: String): Highlight
}
