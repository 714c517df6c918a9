/*
 * Internal contract one layer below the getter: it takes the same arguments and returns a
 * BroadcastImage, with a factory that builds the concrete service from a network client and a
 * mapper.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service.mapper.BroadcastImageMapper
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.broadcast.service.BroadcastClientService
import java.io.IOException

internal interface BroadcastImageService {
    /**
     * The implementation turns a null location into a null latitude and a null longitude for the
     * client.
     */
    @Throws(IOException::class)
    suspend fun getBroadcastImage(mediaId: String, limit: Int, location: Location?): BroadcastImage
    companion object Factory {
        fun make(): BroadcastImageService {
            // Each make() call builds a fresh client around Jarvis.instance and a fresh
            // mapper, so the results are not shared.
            return BroadcastImageServiceImpl(
                broadcastClientService = BroadcastClientService(Jarvis.instance),
                mapper = BroadcastImageMapper.make()
            )
        }
    }
}
