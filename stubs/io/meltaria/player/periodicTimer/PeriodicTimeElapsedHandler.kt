// Stand-in for the player core's periodic timer (io.meltaria.player, outside code that no
// registry serves): runs the block on the main looper every interval once started, until
// cancelled.
package io.meltaria.player.periodicTimer

import android.os.Handler
import android.os.Looper

class PeriodicTimeElapsedHandler(private val interval: Long, private val block: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            block()
            handler.postDelayed(this, interval)
        }
    }

    fun start() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, interval)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
