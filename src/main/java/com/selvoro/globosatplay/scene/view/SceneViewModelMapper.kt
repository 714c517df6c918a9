/*
 * Converts a Scene into a SceneViewModel by keeping its headline and mapping each video on the
 * scene's excerpt page, in order, to an ExcerptViewModel.
 */
package com.selvoro.globosatplay.scene.view

import com.selvoro.globosatplay.scene.Scene
import com.selvoro.globosatplay.videoentity.Video

object SceneViewModelMapper {

    fun from(scene: Scene): SceneViewModel {
        val headLine = scene.videoHeadLine
        val excerpts = scene.excerptPageVideo.items.map { mapFrom(it) }

        return SceneViewModel(headLine, excerpts)
    }

    private fun mapFrom(video: Video): ExcerptViewModel {
        // Each nullable video field becomes an empty string, so the excerpt view model never holds
        // null.
        val headline = video.headLine ?: ""
        val formattedDuration = video.formattedDuration ?: ""
        val thumbUrl = video.thumb ?: ""
        val title = video.titleHeadline ?: ""

        return ExcerptViewModel(headline, formattedDuration, thumbUrl, title)
    }
}
