/*
 * Runs a one-shot delayed callback to a listener through a Timer. schedule stores the listener
 * and, if no task has been queued, queues one whose run calls this run, which notifies the
 * listener. The flag stays set after the task fires, so later schedule calls queue nothing until
 * cancelSchedule clears it and swaps in a fresh Timer.
 */
package com.selvoro.globosatplay.broadcast.schedule.scheduler

import android.util.Log
import com.selvoro.globosatplay.core.extensions.TAG
import java.util.Timer
import java.util.TimerTask

class Scheduler : TimerTask() {
    private var timer = Timer()
    private var hasStarted = false
    private var listener: SchedulerListener? = null

    /**
     * The listener is replaced even when a task is already pending, so that task notifies the
     * newest listener.
     */
    fun schedule(nextUpdate: Long, listener: SchedulerListener?) {
        this.listener = listener

        try {
            if (!hasStarted) {
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        this@Scheduler.run()
                    }
                }, nextUpdate)
                hasStarted = true
            }
        } catch (e: IllegalAccessError) {
            Log.e(TAG, "Could not schedule a task.")
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Could not schedule a task. Probably your timer is not cancelled")
        }
    }

    override fun run() {
        listener?.scheduleBroadcastUpdateTime()
    }

    fun cancelSchedule() {
        hasStarted = false

        // The scheduled task goes with the cancelled Timer; a new Timer replaces it.
        timer.cancel()
        timer = Timer()
    }
}
