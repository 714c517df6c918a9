/*
 * Implements TitleService with the same two steps as TitleGetterImpl: fetch the raw title by id
 * through the client, then map it with TitleMapper. Failures from the fetch propagate before any
 * mapping happens.
 */
package com.selvoro.globosatplay.videos.get.service

import com.selvoro.globosatplay.jarvis.modules.videos.service.VideosClientService
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videos.get.mapper.TitleMapper
import java.io.IOException

class TitleServiceImpl(
    private val clientService: VideosClientService,
    private val titleMapper: TitleMapper
    ) :
    TitleService {
    @Throws(IOException::class)
    override suspend fun getTitle(id: String): Title {
        val title = clientService.getTitle(id)
        return titleMapper.map(title)
    }
}
