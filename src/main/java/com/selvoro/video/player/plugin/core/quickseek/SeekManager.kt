package com.selvoro.video.player.plugin.core.quickseek

/**
 * Adds up repeated quick seek taps in one direction: each tap moves the target a step further
 * from the position where the taps began, until reset.
 */
class SeekManager(private val stepSeconds: Int = 10) {

    private var taps = 0
    private var forward: Boolean? = null
    private var startPosition = 0.0

    private fun tap(isForward: Boolean, currentPosition: Double): Int {
        if (forward != isForward) {
            forward = isForward
            taps = 0
            startPosition = currentPosition
        }
        taps += 1
        return taps * stepSeconds
    }

    /**
     * The time to seek to, never before the start, and the seconds skipped back so far.
     */
    fun backwardTarget(currentPosition: Double): Pair<Double, Int> {
        val total = tap(false, currentPosition)
        return Pair(maxOf(0.0, startPosition - total), total)
    }

    /**
     * The time to seek to, never past the end, and the seconds skipped forward so far.
     */
    fun forwardTarget(currentPosition: Double, duration: Double): Pair<Double, Int> {
        val total = tap(true, currentPosition)
        return Pair(minOf(duration, startPosition + total), total)
    }

    fun reset() {
        taps = 0
        forward = null
    }
}

/**
 * A double tap on the left half of the player seeks backward.
 */
object QuickSeekHelper {
    fun isLeftSide(width: Int, touchX: Int): Boolean = touchX < width / 2

    fun isBackward(width: Int, touchX: Int): Boolean = isLeftSide(width, touchX)
}
