/*
 * A numbered scene with its id, headline and a page of videos.
 */
package com.selvoro.globosatplay.scene

import com.selvoro.globosatplay.videoentity.Video

data class Scene(
    val number: Int,
    val id: String,
    val videoHeadLine: String,
    val excerptPageVideo: Page<Video>
)
