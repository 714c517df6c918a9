/*
 * Builds a BingeClient from the Jarvis instance's Apollo client and passes getEpisode straight
 * through, so callers get the same result and IOException cases.
 */
package com.selvoro.globosatplay.jarvis.modules.binge.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.binge.client.BingeClient
import com.selvoro.globosatplay.jarvis.modules.binge.get.episode.BingeEpisodeGetterQuery
import java.io.IOException

class BingeClientService(jarvis: Jarvis) {
    private val bingeClient = BingeClient(jarvis.client)

    @Throws(IOException::class)
    suspend fun getEpisode(videoId: String): BingeEpisodeGetterQuery.Episode =
        bingeClient.getEpisode(videoId)
}
