/*
 * Classifies an EPG slot as past, present or future against the current time and records the
 * result as an analytics dimension; callers get an instance through Factory.make.
 */
package com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository
import java.util.Date

interface CdEpgRelativeTime {
    fun set(startTime: Date, endTime: Date)

    companion object Factory {
        // Every instance writes to the shared MemoryDimensionRepository object.
        fun make(): CdEpgRelativeTime = CdEpgRelativeTimeImpl(MemoryDimensionRepository)
    }
}
