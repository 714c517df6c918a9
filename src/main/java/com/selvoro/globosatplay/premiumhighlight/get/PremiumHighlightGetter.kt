package com.selvoro.globosatplay.premiumhighlight.get

import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.premiumhighlight.get.service.PremiumHighlightService

/**
 * PremiumHighlightGetter
 *
 * Responsible to get Premium highlight.
 *
 */
interface PremiumHighlightGetter {

    /**
     * Method to get the Premium highlight for the given slug.
     *
     * @return The [PremiumHighlight] read from the service.
     */
    suspend fun getPremiumHighlight(slug: String?): PremiumHighlight?

    class Builder {
        private var isTablet: Boolean = false

        // Returns the builder itself so calls can be chained.
        fun setIsTablet(isTablet: Boolean) = also { this.isTablet = isTablet }

        // The tablet flag goes through the service builder down to the mapper. It stays false
        // unless setIsTablet is called.
        fun build(): PremiumHighlightGetter {

            val premiumHighlightService = PremiumHighlightService.Builder()
                    .setIsTablet(isTablet)
                    .build()

            return PremiumHighlightGetterImpl(premiumHighlightService)
        }
    }

}
