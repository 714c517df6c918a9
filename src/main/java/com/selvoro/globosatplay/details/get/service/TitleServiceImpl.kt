/*
 * Fetches a title from the client service by id and converts it with the mapper; nothing is
 * caught, so any IOException or other failure from either step reaches the caller unchanged.
 */
package com.selvoro.globosatplay.details.get.service

import com.selvoro.globosatplay.details.get.mapper.TitleMapper
import com.selvoro.globosatplay.jarvis.modules.title_details.service.TitleDetailsClientService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

class TitleServiceImpl(
        private val clientService: TitleDetailsClientService,
        private val mapper: TitleMapper
): TitleService {
    @Throws(IOException::class)
    override suspend fun getTitle(id: String): Title {
        return mapper.map(clientService.getTitle(id))
    }

}
