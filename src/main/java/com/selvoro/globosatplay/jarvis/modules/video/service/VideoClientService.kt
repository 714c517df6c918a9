/*
 * Exposes video and episode lookups for titles, seasons and single videos as suspend calls. Each
 * call forwards its arguments unchanged to one VideoClient and returns that client's result as is.
 * The client is built once per service from the Jarvis instance's client, so every call goes
 * through that shared connection. Nullable results from the client reach callers unchanged.
 */
package com.selvoro.globosatplay.jarvis.modules.video.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.episode.GetEpisodeQuery
import com.selvoro.globosatplay.jarvis.fragment.EpisodeListFragment
import com.selvoro.globosatplay.jarvis.fragment.EpisodesListFragment
import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.jarvis.modules.video.client.VideoClient
import com.selvoro.globosatplay.jarvis.modules.video.get.GetCurrentAndNextQuery
import com.selvoro.globosatplay.jarvis.modules.video.get.GetSeasonVideosQuery
import com.selvoro.globosatplay.jarvis.modules.video.get.GetVideosQuery

import java.util.Date

class VideoClientService(val jarvis: Jarvis) {
    /**
     * Built once at construction from jarvis.client and reused by every method below.
     */
    private val client: VideoClient = VideoClient(jarvis.client)

    /**
     * Takes requestedPerPage before page, the reverse of getEpisodes, so positional callers must
     * keep this order.
     */
    suspend fun getVideos(
        titleId: String,
        seasonId: String,
        requestedPerPage: Int,
        page: Int
    ): GetVideosQuery.Episodes {
        return client.getVideos(titleId, seasonId, requestedPerPage, page)
    }

    suspend fun getCurrentAndNextVideo(videoId: String): GetCurrentAndNextQuery.Video {
        return client.getCurrentAndNextVideo(videoId)
    }

    suspend fun getEpisodes(
        titleId: String,
        page: Int,
        requestedPerPage: Int
    ): EpisodeListFragment.Episodes? {
        return client.getEpisodes(titleId, page, requestedPerPage)
    }

    suspend fun getEpisodesByDateRange(
        titleId: String,
        page: Int,
        requestedPerPage: Int,
        beginDate: Date,
        endDate: Date
    ): EpisodesListFragment.Episodes? {
        return client.getEpisodesByDateRange(titleId, page, requestedPerPage, beginDate, endDate)
    }

    /**
     * Callers must handle a title without a default video.
     */
    suspend fun getDefaultVideo(titleId: String): VideoFragment? {
        return client.getDefaultVideo(titleId)
    }

    suspend fun getEpisode(videoId: String): GetEpisodeQuery.Episode {
        return client.getEpisode(videoId)
    }

    /**
     * Takes page before perPage, the reverse of getVideos, although both take the same title and
     * season ids.
     */
    suspend fun getSeasonVideos(
        titleId: String,
        seasonId: String,
        page: Int,
        perPage: Int
    ): GetSeasonVideosQuery.Episodes? {
        return client.getSeasonVideos(titleId, seasonId, page, perPage)
    }
}
