/*
 * Finds the shortest time until any broadcast's first slot ends, and fixes the default and short
 * schedule intervals.
 */
package com.selvoro.globosatplay.broadcast.schedule.filter

import com.selvoro.globosatplay.broadcast.Broadcast

object BroadcastFilterImpl : BroadcastFilter {
    override fun getNextUpdateWith(
        broadcasts: List<Broadcast>?,
        nowInMilli: Long
    ): Long {

        // Stays Long.MAX_VALUE when the list is null or empty, or when every broadcast has no
        // slots.
        var smallestDiffInMilli: Long = Long.MAX_VALUE

        broadcasts?.forEach { broadcast ->

            if (broadcast.slots.any()) {
                val slot = broadcast.slots[0]
                // Negative if the slot has already ended; for example, an end time of 10,000 and a
                // now of 4,000 give 6,000.
                val diffInMilli = slot.endTime.time.minus(nowInMilli)

                if (diffInMilli < smallestDiffInMilli) {
                    smallestDiffInMilli = diffInMilli
                }
            }
        }

        return smallestDiffInMilli
    }

    /**
     * 180,000 ms is three minutes; the short interval below is 120,000 ms, two minutes.
     */
    override val defaultScheduleTimeMili: Long = 1000 * 180

    override val shortScheduleTimeMili: Long = 1000 * 120
}
