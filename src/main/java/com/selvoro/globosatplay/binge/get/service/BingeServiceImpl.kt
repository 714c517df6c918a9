/*
 * Fetches an episode through the client service and converts the client's result into the app's
 * Episode entity with the mapper.
 */
package com.selvoro.globosatplay.binge.get.service

import com.selvoro.globosatplay.binge.get.BingeService
import com.selvoro.globosatplay.binge.get.service.mapper.BingeMapper
import com.selvoro.globosatplay.jarvis.modules.binge.service.BingeClientService
import com.selvoro.globosatplay.videoentity.Episode

class BingeServiceImpl
    (private val clientService : BingeClientService,
     private val mapper: BingeMapper) : BingeService {

    override suspend fun getEpisode(videoId: String): Episode {
        // Suspends until the client returns; a failure thrown here reaches the caller before
        // mapping runs.
        val episode = clientService.getEpisode(videoId)
        return mapper.map(episode)
    }
}
