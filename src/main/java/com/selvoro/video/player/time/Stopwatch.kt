/*
 * Accumulates running time from an injectable TimeProvider. stop adds each running span to
 * elapsedMillis, and reads taken while running add the open span. reset restarts from zero and
 * leaves it running.
 */
package com.selvoro.video.player.time

import java.util.concurrent.TimeUnit

class Stopwatch(private val timeProvider: TimeProvider = SystemTimeProvider()) {

    private var startedAt: Long = 0
    private var running: Boolean = false
    private var elapsedMillis: Long = 0

    fun getElapsedMillis(): Long {
        return if (!running) {
            elapsedMillis
        } else {
            elapsedMillis + timeProvider.now() - startedAt
        }
    }

    fun getElapsedSeconds(): Int {
        // toSeconds truncates, so 1999 ms gives 1.
        return TimeUnit.MILLISECONDS.toSeconds(getElapsedMillis()).toInt()
    }

    fun reset() {
        stop()
        elapsedMillis = 0
        start()
    }

    fun start() {
        if (!running) {
            running = true
            startedAt = timeProvider.now()
        }
    }

    fun stop() {
        if (running) {
            running = false
            elapsedMillis += timeProvider.now() - startedAt
        }
    }
}
