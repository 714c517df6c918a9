/*
 * Declares page retrieval by slug, and a builder that assembles a PageServiceImpl from a
 * PageClientService over Jarvis.instance and a PageMapper.
 */
package com.selvoro.globosatplay.page.get.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.page.service.PageClientService
import com.selvoro.globosatplay.page.get.service.mapper.PageMapper
import com.selvoro.globosatplay.page_entity.Page

interface PageService {
    suspend fun getPage(slug: String): Page

    class Builder {
        /**
         * Defaults to false, so unless it is set the mapper picks mobile image variants.
         */
        private var isTablet: Boolean = false

        fun setIsTablet(isTablet: Boolean) = apply {
            this.isTablet = isTablet
        }

        fun build(): PageService = PageServiceImpl(
            pageClientService = PageClientService(Jarvis.instance),
            mapper = PageMapper(isTablet)
        )
    }
}
