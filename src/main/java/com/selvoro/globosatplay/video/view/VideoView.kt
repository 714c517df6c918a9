/*
 * Single callback that asks a view to play the given video.
 */
package com.selvoro.globosatplay.video.view

import com.selvoro.globosatplay.videoentity.Video

interface VideoView {
    fun play(video: Video)
}
