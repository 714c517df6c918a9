/*
 * Wraps a PageClient built from the Jarvis Apollo client and scale, and forwards page lookups by
 * slug, letting its IOException propagate.
 */
package com.selvoro.globosatplay.jarvis.modules.page.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.page.client.PageClient
import com.selvoro.globosatplay.jarvis.modules.page.get.page.PageGetterQuery

class PageClientService(jarvis: Jarvis) {
    private val pageClient = PageClient(jarvis.client, jarvis.scale)

    suspend fun getPage(slug: String): PageGetterQuery.Page {
        return pageClient.getPage(slug = slug)
    }
}
