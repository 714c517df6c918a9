/*
 * Implements the getter in two steps: it passes all arguments unchanged to the service, then
 * converts the raw response into ContinueWatching items through the mapper.
 */
package com.selvoro.globosatplay.continuewatching.usecases.get

import com.selvoro.globosatplay.continuewatching.ContinueWatching
import com.selvoro.globosatplay.continuewatching.service.ContinueWatchingService
import com.selvoro.globosatplay.continuewatching.service.mapper.ContinueWatchingServiceMapper
import java.io.IOException

class ContinueWatchingGetterImpl(
    private val service: ContinueWatchingService,
    private val mapper: ContinueWatchingServiceMapper
) : ContinueWatchingGetter {

    @Throws(IOException::class)
    override suspend fun getEpisodesProgress(
        token: String,
        listVideoIds: String,
        perPage: Int,
        page: Int
    ): List<ContinueWatching> {
        // Suspends until the service returns, and any IOException propagates uncaught.
        val response = service.getEpisodesProgress(token, listVideoIds, perPage, page)
        // The mapper runs only once a response has arrived.
        return mapper.mapEpisodesProgress(response)
    }
}
