/*
 * Holds one playback position as both a percentage and a time.
 */
package com.selvoro.globosatplay.player.position

data class VideoPosition(val percentage: Double, val time: Double)
