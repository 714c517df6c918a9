/*
 * Passes page lookup straight to the injected PageService and adds no caching, mapping or error
 * handling of its own.
 */
package com.selvoro.globosatplay.page.get

import com.selvoro.globosatplay.page.get.service.PageService
import com.selvoro.globosatplay.page_entity.Page

class PageGetterImpl(private val service: PageService): PageGetter {
    override suspend fun getPage(slug: String): Page = service.getPage(slug)
}
