/*
 * Declares conversion of a video fragment to a Video; Factory.make returns a new VideoMapperImpl
 * on every call.
 */
package com.selvoro.globosatplay.scene.get.service

import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.videoentity.Video

interface VideoMapper {
    companion object Factory {
        fun make(): VideoMapper = VideoMapperImpl()
    }

    fun map(videoFragment: VideoFragment): Video
}
