/*
 * Declares the Video-to-Media conversion, and Factory.make supplies MediaMapperImpl so callers
 * depend only on the interface.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.player_entity.Media
import com.selvoro.globosatplay.videoentity.Video

interface MediaMapper {
    companion object Factory {
        fun make(): MediaMapper {
            return MediaMapperImpl()
        }
    }
    fun map(video: Video): Media
}
