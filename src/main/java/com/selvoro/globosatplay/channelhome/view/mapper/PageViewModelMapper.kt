/*
 * Declares how pages, offers and highlights become view models. Its Builder creates a
 * PageViewModelMapperImpl and hands it the tablet flag only at construction, so setIsTablet must
 * come before build.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.channelhome.view.model.OfferViewModel
import com.selvoro.globosatplay.channelhome.view.model.PageViewModel
import com.selvoro.globosatplay.channelhome.view.model.highlight.HighlightViewModel
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.highlight.Highlight
import com.selvoro.globosatplay.page_entity.Page

interface PageViewModelMapper {
    /**
     * broadcastImage defaults to null and may be omitted, but ads has no default.
     */
    fun map(page: Page, broadcastImage: BroadcastImage? = null, ads: List<Advertisement>): PageViewModel
    fun mapOffer(offer: Offer): OfferViewModel
    fun mapHighlight(offer: Highlight, broadcastImage: BroadcastImage?): HighlightViewModel

    class Builder {
        private var isLandscape = false
        private var isTablet = false

        /**
         * Returns this Builder through apply, so calls can be chained.
         */
        fun setIsTablet(isTablet: Boolean) = apply {this.isTablet = isTablet }
        fun build(): PageViewModelMapper = PageViewModelMapperImpl(isTablet)
    }
}
