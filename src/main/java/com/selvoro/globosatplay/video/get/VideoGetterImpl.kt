/*
 * Implements VideoGetter by forwarding every call unchanged to the injected VideoService, with no
 * caching, retry or error handling, so any IOException the service throws reaches the caller.
 * getCurrentAndNext maps onto the service's getCurrentAndNextVideo, while the other methods keep
 * the service's names.
 */
package com.selvoro.globosatplay.video.get

import com.selvoro.globosatplay.video.VideoGetter
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video
import java.io.IOException
import java.util.Date

class VideoGetterImpl(private val videoService: VideoService) : VideoGetter {
  /**
   * The return type is inferred from the service call, so changing the service's return type
   * changes this one too, and it must still match the type the interface declares.
   */
  @Throws(IOException::class)
  override suspend fun getEpisodes(titleId: String, page: Int, perPage: Int) =
      videoService.getEpisodes(titleId, page, perPage)

  @Throws(IOException::class)
  override suspend fun getDefaultVideo(titleId: String) = videoService.getDefaultVideo(titleId)

  @Throws(IOException::class)
  override suspend fun getEpisodesByDateRange(titleId: String, page: Int, perPage: Int,
      startDate: Date, endDate: Date) =
      videoService.getEpisodesByDateRange(titleId, page, perPage, startDate, endDate)

  @Throws(IOException::class)
  override suspend fun getCurrentAndNext(id: String): Result<Video> =
      videoService.getCurrentAndNextVideo(id)

  @Throws(IOException::class)
  override suspend fun getEpisode(videoId: String): Episode = videoService.getEpisode(videoId)

  @Throws(IOException::class)
  override suspend fun getSeasonVideos(titleId: String, seasonId: String, page: Int, perPage: Int) =
      videoService.getSeasonVideos(titleId, seasonId, page, perPage)
}
