/*
 * Fetches episodes and videos through VideoClientService and converts each response with the
 * injected VideoMapper into VideoPage, Video, Result or Episode values. The three paged methods
 * share one pattern: a null response or null resource list gives an empty page with no next page.
 * Only getCurrentAndNextVideo catches exceptions; the other methods let client and mapper failures
 * reach the caller unchanged.
 */
package com.selvoro.globosatplay.video.get.service

import com.selvoro.globosatplay.jarvis.episode.GetEpisodeQuery
import com.selvoro.globosatplay.jarvis.modules.video.get.GetSeasonVideosQuery
import com.selvoro.globosatplay.jarvis.modules.video.service.VideoClientService
import com.selvoro.globosatplay.video.get.Result
import com.selvoro.globosatplay.video.get.VideoPage
import com.selvoro.globosatplay.video.get.VideoService
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video

import java.io.IOException
import java.util.Date

class VideoServiceImpl(
    private val clientService: VideoClientService,
    private val mapper: VideoMapper
) : VideoService {
    @Throws(IOException::class)
    override suspend fun getEpisodes(
        titleId: String,
        page: Int,
        perPage: Int
    ): VideoPage {
        val episodes = clientService.getEpisodes(titleId, page, perPage)
        // Either a null response or a null resources() list leaves videos null, and it becomes an
        // empty list below.
        val videos = episodes?.resources()?.map { mapper.map(it) }
        // For a null response this yields VideoPage(false, 1, emptyList()), so page 1 is reported
        // as the next page.
        return VideoPage(
            episodes?.hasNextPage() ?: false,
            episodes?.nextPage() ?: 1,
            videos ?: emptyList()
        )
    }

    // Any failure while fetching or mapping is reported as an IOException
    @Throws(IOException::class)
    override suspend fun getCurrentAndNextVideo(id: String): Result<Video> {
        return try {
            mapper.map(clientService.getCurrentAndNextVideo(id))
        } catch (npe: NullPointerException) {
            // The NullPointerException's own message is dropped in favour of this fixed text. This
            // catch must come before the general Exception catch, or that catch would take the
            // exception first.
            throw IOException("null map")
        } catch (exception: Exception) {
            // The wrapped message may be null, and the original exception is not kept as the
            // cause.
            throw IOException(exception.message)
        }
    }

    @Throws(IOException::class)
    override suspend fun getEpisodesByDateRange(
        titleId: String,
        page: Int,
        perPage: Int,
        startDate: Date,
        endDate: Date
    ): VideoPage {
        val episodes =
            clientService.getEpisodesByDateRange(
                titleId,
                page,
                perPage,
                startDate,
                endDate
            )
        val videos = episodes?.resources()?.map { mapper.map(it) }
        return VideoPage(
            episodes?.hasNextPage() ?: false,
            episodes?.nextPage() ?: 1,
            videos ?: emptyList()
        )
    }

    @Throws(IOException::class)
    override suspend fun getDefaultVideo(titleId: String): Video {
        // If the client returns null, the !! raises a NullPointerException that is not converted
        // here.
        return mapper.map(clientService.getDefaultVideo(titleId)!!)
    }

    @Throws(IOException::class)
    override suspend fun getEpisode(videoId: String): Episode {
        val episode: GetEpisodeQuery.Episode = clientService.getEpisode(videoId)
        return mapEpisode(episode)
    }

    @Throws(IOException::class)
    override suspend fun getSeasonVideos(
        titleId: String,
        seasonId: String,
        page: Int,
        perPage: Int
    ): VideoPage {
        val episodes: GetSeasonVideosQuery.Episodes? = clientService.getSeasonVideos(
            titleId,
            seasonId,
            page,
            perPage
        )
        val listEpisodes = episodes?.resources()?.map { mapper.map(it) }
        return VideoPage(
            episodes?.hasNextPage() ?: false,
            episodes?.nextPage() ?: 1,
            listEpisodes ?: emptyList()
        )
    }

    /**
     * Missing fields fall back to defaults: number becomes 0, seasonNumber becomes 1 and seasonId
     * becomes an empty string. The video is mapped from the nested video fragment.
     */
    private fun mapEpisode(episode: GetEpisodeQuery.Episode): Episode {
        return Episode(
            id = episode.id(),
            number = episode.number() ?: 0,
            seasonNumber = episode.seasonNumber() ?: 1,
            seasonId = episode.seasonId() ?: "",
            video = mapper.map(episode.video().fragments().videoFragment())
        )
    }
}
