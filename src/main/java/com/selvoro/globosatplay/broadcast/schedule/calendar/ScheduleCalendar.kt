/*
 * Supplies the current time, in milliseconds, as a readable property.
 */
package com.selvoro.globosatplay.broadcast.schedule.calendar

interface ScheduleCalendar {
    val currentTimeInMilliseconds: Long
}
