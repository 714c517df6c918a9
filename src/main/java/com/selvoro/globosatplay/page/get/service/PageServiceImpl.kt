/*
 * Fetches the raw query page for a slug, then converts it into the app's Page entity through the
 * mapper.
 */
package com.selvoro.globosatplay.page.get.service

import com.selvoro.globosatplay.jarvis.modules.page.service.PageClientService
import com.selvoro.globosatplay.page.get.service.mapper.PageMapper
import com.selvoro.globosatplay.page_entity.Page

class PageServiceImpl(
    private val pageClientService: PageClientService,
    private val mapper: PageMapper
): PageService {
    override suspend fun getPage(slug: String): Page {
        val page = pageClientService.getPage(slug)
        // Exceptions from the client call reach the caller uncaught, and the mapper is never
        // called in that case.
        return mapper.map(page)
    }
}
