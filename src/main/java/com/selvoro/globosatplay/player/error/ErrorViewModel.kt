/*
 * Holds the dialog text; a null button2 means one button, and backgroundImageThumb defaults to
 * null.
 */
package com.selvoro.globosatplay.player.error

data class ErrorViewModel(
    val code: Int,
    val title: String,
    val message: String,
    val button1: String,
    val button2: String?,
    val backgroundImageThumb: String? = null
)
