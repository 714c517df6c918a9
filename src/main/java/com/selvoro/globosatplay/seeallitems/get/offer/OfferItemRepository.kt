/*
 * Defines an asynchronous lookup of one page of see-all items, plus a builder that connects an
 * offer getter, built for tablet or not, to a mapper.
 */
package com.selvoro.globosatplay.seeallitems.get.offer

import com.selvoro.globosatplay.offer.get.OfferGetter
import com.selvoro.globosatplay.seeallentity.SeeAllResult
import com.selvoro.globosatplay.seeallitems.get.mapper.SeeAllItemMapper

interface OfferItemRepository {

    suspend fun getSeeAllTitleList(offerId: String?, offerTitle: String?, page: Int): SeeAllResult

    class Builder() {
        private lateinit var mapper: SeeAllItemMapper
        private var isTablet = false

        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun setMapper(mapper: SeeAllItemMapper): Builder {
            this.mapper = mapper
            return this
        }

        /**
         * setMapper must be called first, because reading the unset lateinit mapper throws
         * UninitializedPropertyAccessException. isTablet stays false unless it is set.
         */
        fun build(): OfferItemRepository {
            return OfferItemRepositoryImpl(OfferGetter.Builder()
                    .setIsTablet(isTablet)
                    .build(),
                    mapper)
        }
    }
}
