/*
 * Declares the mapping from pages, offers and highlights to their view models, with a Builder that
 * creates a PageViewModelMapperImpl from the tablet flag.
 */
package com.selvoro.globosatplay.explore.view.mapper

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.explore.view.model.OfferViewModel
import com.selvoro.globosatplay.explore.view.model.PageViewModel
import com.selvoro.globosatplay.explore.view.model.highlight.HighlightViewModel
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.highlight.Highlight
import com.selvoro.globosatplay.page_entity.Page

interface PageViewModelMapper {

    class Builder {

        /**
         * Stays false unless setIsTablet is called before build.
         */
        private var isTablet: Boolean = false
        private var isLandscape: Boolean = false

        /**
         * Returns the same builder, so calls chain, e.g. Builder().setIsTablet(true).build().
         */
        fun setIsTablet(isTablet: Boolean): Builder = this.apply {
            this.isTablet = isTablet
        }

        fun build(): PageViewModelMapper =
            PageViewModelMapperImpl(isTablet = isTablet)
    }

    /**
     * broadcastImage defaults to null, so a page can be mapped without one.
     */
    fun map(page: Page, broadcastImage: BroadcastImage? = null): PageViewModel

    fun mapOffer(offer: Offer): OfferViewModel

    fun mapHighlight(offer: Highlight, broadcastImage: BroadcastImage?): HighlightViewModel
}
