/*
 * Declares the suspend data calls that VideoGetterImpl forwards to: episode pages, plain or
 * bounded by a start and end date, a default video, one episode, a current-and-next pair and
 * season video pages, each declared to throw IOException. The Factory companion wires
 * VideoServiceImpl from a VideoClientService built on Jarvis.instance and a newly made
 * VideoMapper.
 */
package com.selvoro.globosatplay.video.get

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.video.service.VideoClientService
import com.selvoro.globosatplay.video.get.service.VideoMapper
import com.selvoro.globosatplay.video.get.service.VideoServiceImpl
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video
import java.io.IOException
import java.util.Date

interface VideoService {

  @Throws(IOException::class)
  suspend fun getEpisodes(titleId: String, page: Int, perPage: Int): VideoPage
  @Throws(IOException::class)
  suspend fun getDefaultVideo(titleId: String): Video
  @Throws(IOException::class)
  suspend fun getEpisodesByDateRange(
    titleId: String,
    page: Int,
    perPage: Int,
    startDate: Date,
    endDate: Date
  ): VideoPage

  @Throws(IOException::class)
  suspend fun getEpisode(videoId: String): Episode
  @Throws(IOException::class)
  suspend fun getCurrentAndNextVideo(id: String): Result<Video>
  @Throws(IOException::class)
  suspend fun getSeasonVideos(titleId: String, seasonId: String, page: Int, perPage: Int): VideoPage

  /**
   * Because the companion is named, callers can write either VideoService.make() or
   * VideoService.Factory.make().
   */
  companion object Factory {
    /**
     * Each call builds a new mapper and VideoServiceImpl around Jarvis.instance, so callers
     * that want one service should keep the result.
     */
    fun make(): VideoService {
      val mapper = VideoMapper.Factory.make()
      return VideoServiceImpl(
        clientService = VideoClientService(Jarvis.instance),
        mapper = mapper,
      )
    }
  }
}
