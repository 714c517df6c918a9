/*
 * Exposes a suspending lookup of an Episode by video id, with a factory that returns a ready-made
 * instance.
 */
package com.selvoro.globosatplay.binge.get.episode

import com.selvoro.globosatplay.binge.get.BingeService
import com.selvoro.globosatplay.videoentity.Episode

interface EpisodeGetter {
    suspend fun getEpisode(videoId: String) : Episode


    companion object Factory {
        fun make(): EpisodeGetter {
            // Each make call builds a new BingeService rather than reusing an existing one.
            val bingeService = BingeService.Factory.make()
            return EpisodeGetterImpl(bingeService)
        }
    }
}
