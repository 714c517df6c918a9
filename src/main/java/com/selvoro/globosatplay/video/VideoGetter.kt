/*
 * Declares suspend calls that fetch episode pages, a title's default video, a current-and-next
 * video pair, one episode and season video pages, each declared to throw IOException. The nested
 * Builder takes a VideoService and wraps it in VideoGetterImpl, so setService must be called
 * before build.
 */
package com.selvoro.globosatplay.video

import com.selvoro.globosatplay.video.get.Result
import com.selvoro.globosatplay.video.get.VideoGetterImpl
import com.selvoro.globosatplay.video.get.VideoPage
import com.selvoro.globosatplay.video.get.VideoService
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video
import java.io.IOException
import java.util.Date

interface VideoGetter {
  @Throws(IOException::class)
  suspend fun getEpisodes(titleId: String, page: Int, perPage: Int): VideoPage
  @Throws(IOException::class)
  suspend fun getDefaultVideo(titleId: String): Video
  @Throws(IOException::class)
  suspend fun getEpisodesByDateRange(titleId: String, page: Int, perPage: Int, startDate: Date,
      endDate: Date): VideoPage
  @Throws(IOException::class)
  suspend fun getCurrentAndNext(id: String): Result<Video>
  @Throws(IOException::class)
  suspend fun getEpisode(videoId: String): Episode
  @Throws(IOException::class)
  suspend fun getSeasonVideos(titleId: String, seasonId: String, page: Int, perPage: Int): VideoPage

  class Builder {
    /**
     * Being lateinit, calling build before setService throws UninitializedPropertyAccessException
     * instead of building a getter with no service.
     */
    private lateinit var videoService: VideoService

    fun setService(videoService: VideoService) = apply {
      this.videoService = videoService
    }

    fun build(): VideoGetter = VideoGetterImpl(videoService)
  }
}
