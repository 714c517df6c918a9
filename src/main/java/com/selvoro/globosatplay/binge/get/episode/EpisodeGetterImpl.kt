/*
 * Implements EpisodeGetter by passing each video id straight to the injected BingeService and
 * returning its Episode unchanged.
 */
package com.selvoro.globosatplay.binge.get.episode

import com.selvoro.globosatplay.binge.get.BingeService
import com.selvoro.globosatplay.videoentity.Episode

class EpisodeGetterImpl(private val service: BingeService) : EpisodeGetter {
    override suspend fun getEpisode(videoId: String): Episode {
        return service.getEpisode(videoId)
    }
}
