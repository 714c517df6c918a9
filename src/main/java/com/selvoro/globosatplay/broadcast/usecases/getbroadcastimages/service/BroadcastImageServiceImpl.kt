/*
 * Fetches raw broadcast data and converts it in one step: the client call runs first, its result
 * goes to map(), and the mapped BroadcastImage is returned.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service.mapper.BroadcastImageMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.service.BroadcastClientService
import java.io.IOException

internal class BroadcastImageServiceImpl(
    private val broadcastClientService: BroadcastClientService,
    private val mapper: BroadcastImageMapper
) : BroadcastImageService {

    @Throws(IOException::class)
    override suspend fun getBroadcastImage(mediaId: String, limit: Int, location: Location?): BroadcastImage {
        // The catch rethrows the same IOException, so callers still receive it, and other
        // exceptions are not caught here and propagate as well.
        try {
            // With no location, location?.latitude and location?.longitude both evaluate to null,
            // so the client gets null for each coordinate.
            return mapper.map(
                broadcastClientService.getBroadcastImage(
                    mediaId,
                    limit,
                    location?.latitude,
                    location?.longitude
            ))
        } catch (e: IOException) {
            throw e
        }
    }
}
