package com.selvoro.video.player.plugin.container.youbora

/**
 * Youbora's options take plain text: a missing value is sent as an empty string and surrounding
 * blanks are dropped.
 */
object ValueSanitizer {
    fun sanitize(value: String?): String = value?.trim().orEmpty()
}
