/*
 * Public entry point for fetching a broadcast's image data by media id, with a limit and an
 * optional location.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service.BroadcastImageService
import java.io.IOException

interface BroadcastImageGetter {
    @Throws(IOException::class)
    suspend fun getBroadcastImages(mediaId: String, limit: Int, location: Location? = null): BroadcastImage
    companion object Factory {
        /**
         * Each call builds a new implementation with its own service, so nothing is cached or
         * shared between calls.
         */
        fun make(): BroadcastImageGetter {
            return BroadcastImageGetterImpl(
                service = BroadcastImageService.make()
            )
        }
    }
}
