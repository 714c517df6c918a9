/*
 * Declares the contract for turning a premium highlight query result into a page entity, plus a
 * builder whose tablet flag decides which image variant the built mapper picks.
 */
package com.selvoro.globosatplay.premiumhighlight.get.service.mapper

import com.selvoro.globosatplay.jarvis.modules.premiumhighlight.get.PremiumHighlightGetterQuery
import com.selvoro.globosatplay.page_entity.PremiumHighlight

interface PremiumHighlightMapper {

    fun map(premiumHighlight: PremiumHighlightGetterQuery.PremiumHighlight): PremiumHighlight

    class Builder {

        /**
         * Defaults to false, so calling build() without setIsTablet gives a mapper that always
         * picks mobile images.
         */
        private var isTablet: Boolean = false

        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun build(): PremiumHighlightMapper {
            return PremiumHighlightMapperImpl(isTablet)
        }
    }
}
