/*
 * Declares the highlight-fetching service, with a Builder that wires it: build wraps
 * Jarvis.instance in a client service, builds a mapper that carries the tablet flag, and combines
 * both in PremiumHighlightServiceImpl.
 */
package com.selvoro.globosatplay.premiumhighlight.get.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.premiumhighlight.service.PremiumHighlightClientService
import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.premiumhighlight.get.service.mapper.PremiumHighlightMapper

interface PremiumHighlightService {

    suspend fun getPremiumHighlight(slug: String?): PremiumHighlight?

    class Builder {
        // Stays false unless setIsTablet is called, and it is passed only to the mapper.
        private var isTablet: Boolean = false

        fun setIsTablet(isTablet: Boolean) = also { this.isTablet = isTablet }

        fun build(): PremiumHighlightService {

            val apolloService = Jarvis.instance.let {
                PremiumHighlightClientService(it)
            }

            val mapper = PremiumHighlightMapper.Builder()
                    .setIsTablet(isTablet)
                    .build()

            return PremiumHighlightServiceImpl(apolloService, mapper)
        }
    }
}
