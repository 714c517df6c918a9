/*
 * Converts a VideoPosition into a VideoPositionViewModel by copying percentage and time unchanged,
 * with no scaling or checks.
 */
package com.selvoro.globosatplay.player.position.mapper

import com.selvoro.globosatplay.player.position.VideoPosition
import com.selvoro.globosatplay.player.position.VideoPositionViewModel

object VideoPositionViewModelMapper {

    fun map(videoPosition: VideoPosition) : VideoPositionViewModel {
        return VideoPositionViewModel(videoPosition.percentage, videoPosition.time)
    }

}
