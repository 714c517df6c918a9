/*
 * Wraps VideosClient for callers that hold a Jarvis instance and passes title lookups straight
 * through, so its IOException failures reach callers unchanged.
 */
package com.selvoro.globosatplay.jarvis.modules.videos.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.videos.client.VideosClient
import com.selvoro.globosatplay.jarvis.modules.videos.get.VideosTitleGetterQuery

class VideosClientService(jarvis: Jarvis) {
    private val client: VideosClient = VideosClient(jarvis.client)

    suspend fun getTitle(id: String): VideosTitleGetterQuery.Title {
        return client.getTitle(id)
    }
}
