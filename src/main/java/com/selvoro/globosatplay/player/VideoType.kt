/*
 * Maps the two video kinds to their string values.
 */
package com.selvoro.globosatplay.player

enum class VideoType(val value: String) {
    FULL_EPISODE("FullEpisode"),
    VIDEO("Video")
}
