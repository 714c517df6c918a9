/*
 * Wraps one PeriodicTimeElapsedHandler. schedule cancels and replaces any earlier timer, and
 * nothing runs until start is called.
 */
package com.selvoro.video.player.time

import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler

class PeriodicTimerImpl : Heartbeat {
    private var timer: PeriodicTimeElapsedHandler? = null

    override fun cancel() {
        timer?.cancel()
    }

    override fun schedule(time: Long, action: () -> Unit) {
        cancel()
        timer = PeriodicTimeElapsedHandler(time, action)
    }

    override fun start() {
        timer?.start()
    }

}
