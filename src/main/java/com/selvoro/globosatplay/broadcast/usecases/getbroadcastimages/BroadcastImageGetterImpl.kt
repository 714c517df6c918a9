/*
 * Implements the getter by handing every call straight to the injected service, so any IOException
 * it raises reaches the caller unchanged and a null location is passed along as is.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages

import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.service.BroadcastImageService
import java.io.IOException

internal class BroadcastImageGetterImpl(
    private val service: BroadcastImageService
) : BroadcastImageGetter {

    @Throws(IOException::class)
    override suspend fun getBroadcastImages(mediaId: String, limit: Int, location: Location?): BroadcastImage =
        service.getBroadcastImage(mediaId, limit, location)
}
