/*
 * Supplies the current wall-clock time in epoch milliseconds, read anew on each access.
 */
package com.selvoro.globosatplay.broadcast.schedule.calendar

import java.util.Calendar

/**
 * The device clock.
 */
object ScheduleCalendarImpl : ScheduleCalendar {
    override val currentTimeInMilliseconds: Long
        get() = Calendar.getInstance().timeInMillis
}
