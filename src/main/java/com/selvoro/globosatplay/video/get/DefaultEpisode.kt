/*
 * Groups an episode's id, number, season number, season id and video.
 */
package com.selvoro.globosatplay.video.get

import com.selvoro.globosatplay.videoentity.Video

class DefaultEpisode(val id: String, val number: Int, val seasonNumber: Int,
    val seasonId: String, val video: Video)
