/*
 * Declares the use case that fetches watch progress for a list of video ids, along with a factory
 * that builds the implementation. Callers pass a token and the ids, and paging defaults to page 1
 * with 10 items.
 */
package com.selvoro.globosatplay.continuewatching.usecases.get

import com.selvoro.globosatplay.continuewatching.ContinueWatching
import com.selvoro.globosatplay.continuewatching.service.ContinueWatchingService
import com.selvoro.globosatplay.continuewatching.service.mapper.ContinueWatchingServiceMapper
import java.io.IOException

interface ContinueWatchingGetter {
    /**
     * Declares IOException so that Java callers see it as a checked exception.
     */
    @Throws(IOException::class)
    suspend fun getEpisodesProgress(
        token: String,
        listVideoIds: String,
        perPage: Int = DEFAULT_PER_PAGE,
        page: Int = FIRST_PAGE
    ): List<ContinueWatching>

    companion object Factory {
        private const val ALSAVEL_PRODUCT_ID = 2
        private const val FIRST_PAGE = 1
        private const val DEFAULT_PER_PAGE = 10

        // Asks the mapper and service factories for their instances and wraps them in a new
        // implementation on each call.
        fun make(): ContinueWatchingGetter {
            val mapper = ContinueWatchingServiceMapper.make()
            val service = ContinueWatchingService.make()
            return ContinueWatchingGetterImpl(service, mapper)
        }
    }
}
