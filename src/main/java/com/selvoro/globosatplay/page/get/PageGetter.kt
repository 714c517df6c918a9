/*
 * Exposes page lookup by slug, and a builder that passes its tablet flag into a new PageService,
 * which it wraps in a PageGetterImpl.
 */
package com.selvoro.globosatplay.page.get

import com.selvoro.globosatplay.page.get.service.PageService
import com.selvoro.globosatplay.page_entity.Page

interface PageGetter {
    suspend fun getPage(slug: String): Page

    class Builder {
        private var isTablet: Boolean = false

        fun setIsTablet(isTablet: Boolean) = apply {
            this.isTablet = isTablet
        }

        /**
         * Each call creates a new service and mapper.
         */
        fun build(): PageGetter {
            val service = PageService.Builder()
                .setIsTablet(isTablet)
                .build()

            return PageGetterImpl(service)
        }
    }
}
