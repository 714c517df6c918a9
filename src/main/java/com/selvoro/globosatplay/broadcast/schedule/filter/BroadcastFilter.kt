/*
 * Declares how to compute the delay until the next broadcast refresh, plus two fixed schedule
 * intervals in milliseconds.
 */
package com.selvoro.globosatplay.broadcast.schedule.filter

import com.selvoro.globosatplay.broadcast.Broadcast

interface BroadcastFilter {

    fun getNextUpdateWith(
        broadcasts: List<Broadcast>?,
        nowInMilli: Long
    ): Long

    val defaultScheduleTimeMili: Long

    val shortScheduleTimeMili: Long
}
