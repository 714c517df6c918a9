/*
 * Declares how watch-history responses are turned into ContinueWatching items, either from a list
 * of per-title records or from a paged episodes response. Factory.make supplies the default
 * implementation.
 */
package com.selvoro.globosatplay.continuewatching.service.mapper

import com.selvoro.globosatplay.continuewatching.ContinueWatching
import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponse
import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponseModel

interface ContinueWatchingServiceMapper {

    companion object Factory {
        fun make() : ContinueWatchingServiceMapper = ContinueWatchingServiceMapperImpl()
    }

    fun mapVideoProgressByTitleResponse(response: List<WatchHistoryResponseModel>): List<ContinueWatching>

    fun mapEpisodesProgress(episodesProgress: WatchHistoryResponse): List<ContinueWatching>

}
