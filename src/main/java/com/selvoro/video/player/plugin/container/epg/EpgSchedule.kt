/*
 * Holds the programs of one fetch ordered by start time, answers which program covers a timestamp
 * and exposes the last one for refresh checks.
 */
package com.selvoro.video.player.plugin.container.epg

class EpgSchedule(private val programs: Array<LiveProgram>) {

    private class ProgramStartTimeComparator<T: Any> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as LiveProgram).startTime, (o2 as LiveProgram).startTime)
        }
    }

    /**
     * Seconds before the end of the last program at which a new EPG is requested.
     */
    val toleranceSeconds = 5 * 60L

    init {
        if (programs.size > 1) {
            // Sorts the passed array in place, so the caller's array is reordered too.
            programs.sortWith(ProgramStartTimeComparator())
        }
    }

    fun programAt(timestamp: Long): LiveProgram? {
        // Scans in start order, so when programs overlap, the earliest-starting match wins.
        return this.programs.firstOrNull {
            it.timeRange.contains(timestamp)
        }
    }

    val lastProgram: LiveProgram get() {
        // Needs at least one program, since last() throws on an empty array.
        return this.programs.last()
    }

}
