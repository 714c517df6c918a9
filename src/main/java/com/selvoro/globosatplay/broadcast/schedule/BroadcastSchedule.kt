package com.selvoro.globosatplay.broadcast.schedule

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.schedule.calendar.ScheduleCalendarImpl
import com.selvoro.globosatplay.broadcast.schedule.filter.BroadcastFilterImpl
import com.selvoro.globosatplay.broadcast.schedule.scheduler.Scheduler
import com.selvoro.globosatplay.broadcast.schedule.scheduler.SchedulerListener
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager

abstract class BroadcastSchedule : SchedulerListener {

    internal var scheduler: Scheduler? = null

    /**
     * Set to true by schedule() and cleared when the timer fires or is cancelled.
     */
    private var scheduled = false

    private var listener: SchedulerListener? = null

    /**
     * Schedule a new update for broadcasts at the given calendar
     * @param listener a listener to know when scheduler has triggered
     * @param broadcasts updated broadcasts
     */
    open fun schedule(
        listener: SchedulerListener?,
        broadcasts: List<Broadcast>? = null
    ) {
        // Subclasses call this after starting their timer, so the flag is only set once a timer
        // exists.
        this.listener = listener
        this.scheduled = true
    }

    /**
     * Cancel the current scheduler
     */
    open fun cancelSchedule() {
        scheduler?.cancelSchedule()
        scheduled = false
    }

    /**
     * Subclasses call this before replacing the scheduler, so the old timer cannot fire alongside
     * the new one.
     */
    internal fun shouldCancel() {
        if (scheduled) {
            scheduler?.cancelSchedule()
        }
    }

    /**
     * Check if there is an active scheduler (we should not startSchedule a scheduler
     * while we have one scheduled)
     */
    open fun isScheduled(): Boolean = scheduled

    /**
     * Timer fired. The flag is cleared before notifying so the listener can schedule again right
     * away.
     */
    override fun scheduleBroadcastUpdateTime() {
        scheduled = false
        listener?.scheduleBroadcastUpdateTime()
    }

    /**
     * Determine if we need to schedule Broadcasts at all
     */
    open fun shouldSchedule(): Boolean = true

    companion object Factory {

        fun make(): BroadcastSchedule {
            return BroadcastScheduleImpl(
                BroadcastFilterImpl,
                ScheduleCalendarImpl
            )
        }

        fun makeRemoteConfig(): BroadcastSchedule =
            RemoteConfigScheduleImpl(RemoteConfigManager.instance.getLiveRemoteConfig())
    }
}
