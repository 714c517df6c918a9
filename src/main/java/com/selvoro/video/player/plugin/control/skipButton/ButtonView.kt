package com.selvoro.video.player.plugin.control.skipButton

/**
 * The skip button as its states drive it: shown or hidden, with or without animation.
 */
interface ButtonView {
    fun show(value: Boolean)
    fun hide(value: Boolean)
}
