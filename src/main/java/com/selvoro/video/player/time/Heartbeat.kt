package com.selvoro.video.player.time

/**
 * Runs an action every interval once started; PeriodicTimerImpl is the one implementation.
 */
interface Heartbeat {
    fun schedule(time: Long, action: () -> Unit)
    fun start()
    fun cancel()
}
