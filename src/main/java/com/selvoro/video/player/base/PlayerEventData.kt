package com.selvoro.video.player.base

/**
 * Keys of the data that the player's own events carry.
 */
enum class PlayerEventData(val value: String) {
    AUTHORIZED_RESPONSE("auth_response"),
    SKIP_BUTTON_LABEL("skip_button_label")
}
