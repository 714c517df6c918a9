/*
 * Schedules the next broadcast update after a delay the filter derives from the broadcasts and the
 * calendar's current time.
 */
package com.selvoro.globosatplay.broadcast.schedule

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.schedule.calendar.ScheduleCalendar
import com.selvoro.globosatplay.broadcast.schedule.filter.BroadcastFilter
import com.selvoro.globosatplay.broadcast.schedule.scheduler.Scheduler
import com.selvoro.globosatplay.broadcast.schedule.scheduler.SchedulerListener

class BroadcastScheduleImpl(
    private val filter: BroadcastFilter, private val calendar: ScheduleCalendar
) : BroadcastSchedule() {

    override fun schedule(listener: SchedulerListener?, broadcasts: List<Broadcast>?) {
        // Cancels a scheduler still active from a previous call, so only the new one fires.
        shouldCancel()
        var scheduleTime = filter.getNextUpdateWith(broadcasts, calendar.currentTimeInMilliseconds)
        // A result of -3000 or 0 becomes the short delay, Long.MAX_VALUE the default; others pass
        // unchanged.
        when {
            scheduleTime <= 0L -> scheduleTime = filter.shortScheduleTimeMili
            scheduleTime == Long.MAX_VALUE -> scheduleTime = filter.defaultScheduleTimeMili
        }
        scheduler = Scheduler()
        scheduler?.schedule(scheduleTime, this)
        // Base call stores the listener and sets scheduled, which the trigger callback clears.
        super.schedule(listener, broadcasts)
    }
}
