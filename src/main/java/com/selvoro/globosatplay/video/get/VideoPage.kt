/*
 * A page of video metadata plus whether and which page comes next.
 */
package com.selvoro.globosatplay.video.get

import com.selvoro.globosatplay.video.VideoMetadata

data class VideoPage(
  val hasNextPage: Boolean,
  val nextPage: Int,
  val videoList: List<VideoMetadata>
)
