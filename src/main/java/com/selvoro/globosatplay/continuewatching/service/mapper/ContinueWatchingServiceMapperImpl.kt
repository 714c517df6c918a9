/*
 * Maps both response shapes into ContinueWatching by copying the resource id, watched time and
 * fully-watched flag. Each input record gives one output item, in the same order.
 */
package com.selvoro.globosatplay.continuewatching.service.mapper

import com.selvoro.globosatplay.continuewatching.ContinueWatching
import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponse
import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponseModel

class ContinueWatchingServiceMapperImpl : ContinueWatchingServiceMapper {
    override fun mapVideoProgressByTitleResponse(response: List<WatchHistoryResponseModel>): List<ContinueWatching> {
        return response.map {
            map(it)
        }
    }

    override fun mapEpisodesProgress(episodesProgress: WatchHistoryResponse): List<ContinueWatching> {
        // A null data list yields an empty list instead of failing.
        episodesProgress.data?.let { data ->
            return data.map {
                ContinueWatching(
                    videoId = it.resourceId,
                    millisecondsWatched = it.millisecondsWatched,
                    fullyWatched = it.fullWatched
                )
            }
        }

        return listOf()
    }

    private fun map(response: WatchHistoryResponseModel): ContinueWatching{
        // The arguments are positional: id, watchedProgress and fullWatched fill
        // ContinueWatching's parameters in that order.
        return ContinueWatching(response.id, response.watchedProgress, response.fullWatched)
    }

}
