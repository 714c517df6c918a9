/*
 * Runs a repeating callback after an initial delay and reports each run to a weakly held listener.
 * The Timer variant owns at most one java.util.Timer: startSchedule cancels any previous one
 * before creating a new one, and stopSchedule cancels and drops it.
 */
package tv.com.selvoro.globocastsdk.commons

import java.lang.ref.WeakReference
import java.util.TimerTask

internal abstract class Scheduler {
    interface Listener {
        fun onSchedulerExecute(scheduler: Scheduler, id: String)
    }

    protected var listener: WeakReference<Listener>? = null

    fun setListener(listener: Listener) {
        this.listener = WeakReference(listener)
    }

    abstract fun startSchedule(id: String, delay: Long)

    abstract fun stopSchedule()

    class Timer(private val periodToReloadData: Long) : Scheduler() {
        private var timer: java.util.Timer? = null

        override fun startSchedule(id: String, delay: Long) {
            this.timer?.cancel()
            // The false argument makes the timer thread non-daemon, so it keeps running until it
            // is cancelled.
            this.timer = java.util.Timer(id, false)

            this.timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the timer's own thread, not the UI thread; if the listener has been
                    // collected the tick does nothing, but the timer still repeats every
                    // periodToReloadData milliseconds.
                    listener?.get()?.onSchedulerExecute(this@Timer, id)
                }
            }, delay, periodToReloadData)
        }

        override fun stopSchedule() {
            timer?.cancel()
            timer?.purge()

            this.timer = null
        }
    }
}
