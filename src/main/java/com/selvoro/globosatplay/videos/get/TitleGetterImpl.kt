/*
 * Fetches a raw title through the client service, then converts it with TitleMapper. An
 * IOException from the fetch reaches the caller unchanged, and mapping runs only after the fetch
 * succeeds.
 */
package com.selvoro.globosatplay.videos.get

import com.selvoro.globosatplay.jarvis.modules.videos.service.VideosClientService
import com.selvoro.globosatplay.videos.get.mapper.TitleMapper
import java.io.IOException

class TitleGetterImpl(
    private val service: VideosClientService,
    private val titleMapper: TitleMapper
) : TitleGetter {

    @Throws(IOException::class)
    override suspend fun tryGetTitle(id: String): com.selvoro.globosatplay.titleentity.Title {
        val title = service.getTitle(id)
        return titleMapper.map(title)
    }
}
