/*
 * Callback the Scheduler invokes when its delayed task runs.
 */
package com.selvoro.globosatplay.broadcast.schedule.scheduler

interface SchedulerListener {
    fun scheduleBroadcastUpdateTime()
}
