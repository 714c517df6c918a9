/*
 * Declares the continue-watching network contract: recording one video's watch progress and
 * fetching paged progress for a list of videos, with failures reported as IOException.
 * Factory.make returns the Retrofit-backed implementation.
 */
package com.selvoro.globosatplay.continuewatching.service

import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponse
import java.io.IOException

interface ContinueWatchingService {

    companion object Factory {
        fun make(): ContinueWatchingService = ContinueWatchingServiceImpl()
    }

    @Throws(IOException::class)
    suspend fun postVideoProgress(
        videoId: String,
        glbid: String,
        timeWatched: Long,
        fullyWatched: Boolean,
    ): Boolean

    @Throws(IOException::class)
    suspend fun getEpisodesProgress(
        token: String,
        listVideoIds: String,
        perPage: Int,
        page: Int,
    ): WatchHistoryResponse
}
