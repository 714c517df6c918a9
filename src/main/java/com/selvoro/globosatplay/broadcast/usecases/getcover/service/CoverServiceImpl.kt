/*
 * Fetches the cover for a title through the broadcast client and maps it to a URL string via
 * CoverMapper.
 */
package com.selvoro.globosatplay.broadcast.usecases.getcover.service

import com.selvoro.globosatplay.jarvis.modules.broadcast.service.BroadcastClientService
import java.io.IOException

internal class CoverServiceImpl(
    private val clientService: BroadcastClientService
) : CoverService {

    @Throws(IOException::class)
    override suspend fun getOnAir(titleId: String): String {
        // Failures here propagate uncaught; DetailCoverImpl handles IOException.
        val response = clientService.getCover(titleId)
        return CoverMapper.from(response)
    }
}
