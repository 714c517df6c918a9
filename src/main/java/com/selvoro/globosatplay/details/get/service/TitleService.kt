/*
 * Declares a suspending lookup of a Title by id, and a factory that builds the default
 * implementation from a TitleDetailsClientService on the shared Jarvis instance, plus TitleMapper.
 */
package com.selvoro.globosatplay.details.get.service

import com.selvoro.globosatplay.details.get.mapper.TitleMapper
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title_details.service.TitleDetailsClientService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

interface TitleService {

    @Throws(IOException::class)
    suspend fun getTitle(id: String): Title

    companion object Factory {
        /**
         * Each call builds a new client service and implementation; only Jarvis.instance is shared
         * between them.
         */
        fun make(): TitleService {
            val jarvis = Jarvis.instance
            val clientService = TitleDetailsClientService(jarvis)
            return TitleServiceImpl(clientService, TitleMapper)
        }
    }
}
