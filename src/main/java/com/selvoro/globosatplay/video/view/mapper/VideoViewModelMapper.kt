/*
 * Declares the Video-to-VideoViewModel conversion, and Factory.make returns
 * VideoViewModelMapperImpl for callers holding only the interface.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.video.view.VideoViewModel
import com.selvoro.globosatplay.videoentity.Video

interface VideoViewModelMapper {
    fun from(video: Video): VideoViewModel

    companion object Factory {
        fun make(): VideoViewModelMapper {
            return VideoViewModelMapperImpl()
        }
    }
}
