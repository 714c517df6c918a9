/*
 * Declares suspending reads of offers, highlights and page offer lists, and a nested builder that
 * returns an OfferGetterImpl. Callers set the builder, call build(), then call the suspend
 * functions from a coroutine. Every function may throw, and @Throws declares this to Java callers.
 * The builder's one setting, isTablet, is handed to OfferService.Builder, and the returned getter
 * uses that one service for all its calls.
 */
package com.selvoro.globosatplay.offer.get

import com.selvoro.globosatplay.offer.get.service.OfferService
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.PageOffer
import com.selvoro.globosatplay.offer_entity.PageOfferItem
import com.selvoro.globosatplay.offer_entity.highlight.Highlight

interface OfferGetter {
    @Throws(Exception::class)
    suspend fun getOffer(pageOffer: PageOffer?,
                         page: Int, perPage: Int): Offer

    @Throws(Exception::class)
    suspend fun getOffer(offerId: String?,
                         offerTitle: String?,
                         page: Int, perPage: Int): Offer

    @Throws(Exception::class)
    suspend fun getHighlight(offerId: String?): Highlight

    @Throws(Exception::class)
    suspend fun getPageOfferList(slug: String?): List<PageOfferItem>

    /**
     * This is the only read whose result may be null; the others declare non-null returns.
     */
    @Throws(Exception::class)
    suspend fun getOfferContinueWatching(page: Int, perPage: Int): Offer?

    @Throws(Exception::class)
    suspend fun getBroadcastOffer(page: Int,
                                  perPage: Int,
                                  id: String?,
                                  affiliateCode: String?,
                                  title: String?): Offer

    class Builder {
        /**
         * Defaults to false, so build() without setIsTablet passes false to the service builder.
         */
        private var isTablet: Boolean = false

        fun setIsTablet(isTablet: Boolean) = apply {
            this.isTablet = isTablet
        }

        /**
         * Each call creates a new service and getter, and setIsTablet calls made afterwards do not
         * change getters already built.
         */
        fun build(): OfferGetter {
            val service = OfferService.Builder()
                    .setIsTablet(isTablet)
                    .build()
            return OfferGetterImpl(service)
        }
    }
}
