/*
 * Pairs a video with optional episode and season numbers, both nullable.
 */
package com.selvoro.globosatplay.video

import com.selvoro.globosatplay.videoentity.Video

data class VideoMetadata(val video: Video, val episodeNumber: Int?, val seasonNumber: Int?)
