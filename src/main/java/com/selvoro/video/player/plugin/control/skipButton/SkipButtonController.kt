/*
 * Maps a playback second onto a skip-button state machine, using a start and an end cuepoint whose
 * time is divided by 1000 into whole seconds. updateState first checks that the span is long
 * enough. It then sorts the second into one of three ranges and fires the matching transition on
 * the StateMachine it is given, which the controller does not keep.
 */
package com.selvoro.video.player.plugin.control.skipButton

import com.selvoro.video.player.plugin.container.Cuepoint
import com.selvoro.video.player.plugin.control.skipButton.state.StateMachine

class SkipButtonController(
    private val startCuepoint: Cuepoint?,
    private val endCuepoint: Cuepoint?
) {

    /**
     * Spans shorter than this leave the state machine untouched; start 30 and end 38 count 9
     * seconds, so no transition fires.
     */
    private val minVisibleSeconds = 10

    private val windowSeconds = 5

    private val toleranceSeconds = 0.5

    /**
     * With start 30 and end 45, seconds 30..34 fall in the opening window, 35..44 in the rest of
     * the span, and anything else is outside; both cuepoints must be non-null, which whenBothSet
     * ensures.
     */
    private fun stateAt(second: Int) =
        if (isInTimeRange(second)) {
            if (startRange().contains(second)) {
                TimeRange.InTimeRange
            } else {
                TimeRange.InAttachedTimeRange
            }
        } else {
            TimeRange.InOutsideTimeRange
        }


    private fun startRange(): IntRange =
        whenBothSet { rangeOf(startCuepoint!!) } ?: IntRange.EMPTY


    private fun rangeOf(cuepoint: Cuepoint): IntRange =
        cuepoint.toSeconds().let { start -> IntRange(start, attachedEnd(cuepoint) - 1) }

    private fun attachedEnd(cuepoint: Cuepoint): Int {
        return cuepoint.toSeconds() + windowSeconds
    }

    // Runs the block only when both cuepoints are known, otherwise yields null.
    private fun <T> whenBothSet(function: () -> T): T? {
        return if (startCuepoint != null && endCuepoint != null) {
            function()
        } else {
            null
        }
    }

    private fun stateForSecond(second: Int): TimeRange {
        return whenBothSet { stateAt(second) } ?: TimeRange.InOutsideTimeRange
    }

    private fun whenEnoughSeconds(function: () -> Unit) {
        if (rangeLength() >= minVisibleSeconds) {
            function()
        }
    }

    private fun adjustedSeconds(cuepoint: Cuepoint) =
        cuepoint.toSeconds() - toleranceSeconds

    private fun rangeLength(): Int {
        // IntRange.count is inclusive, so start 30 and end 45 count 16; a missing cuepoint, or an
        // end before the start, gives 0, which also stops updateState.
        return whenBothSet { IntRange(startCuepoint!!.toSeconds(), endCuepoint!!.toSeconds()).count() } ?: 0
    }

    private fun isInTimeRange(second: Int): Boolean {
        // Because second is whole, subtracting the 0.5 tolerance makes the end exclusive: with end
        // 45, second 44 passes (44 <= 44.5) and 45 fails.
        return second.toDouble() >= startCuepoint!!
            .toSeconds().toDouble() && second.toDouble() <= adjustedSeconds(endCuepoint!!)
    }

    private fun Cuepoint.toSeconds() = this.time / 1000

    fun updateState(second: Int, stateMachine: StateMachine) {
        whenEnoughSeconds {
            when (stateForSecond(second)) {
                // The opening window calls toPending and the later part calls toVisible; any
                // transition the current state does not override is a no-op inherited from
                // BaseState.
                TimeRange.InTimeRange -> stateMachine.toPending()
                TimeRange.InAttachedTimeRange -> stateMachine.toVisible()
                TimeRange.InOutsideTimeRange -> stateMachine.toHidden()
            }
        }
    }

    /**
     * Null when no end cuepoint was given.
     */
    fun getEndSecond() = endCuepoint?.toSeconds()
}
