/*
 * Contract for turning a query video fragment into a domain Video. The Factory returns a new
 * VideoMapperImpl.
 */
package com.selvoro.globosatplay.videos.get.service

import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.videoentity.Video

interface VideoMapper {
    fun map(videoFragment: VideoFragment): Video

    companion object Factory {
        fun make(): VideoMapper {
            return VideoMapperImpl()
        }
    }
}
