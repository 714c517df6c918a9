/*
 * Holds the same two values as VideoPosition, but in a plain class without data-class equality or
 * copy.
 */
package com.selvoro.globosatplay.player.position

class VideoPositionViewModel(val percentage: Double, val time: Double)
