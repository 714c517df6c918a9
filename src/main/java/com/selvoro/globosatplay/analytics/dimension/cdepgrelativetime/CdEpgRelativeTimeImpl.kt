/*
 * Classifies a slot against the clock read at call time and stores the result as one dimension.
 */
package com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import java.util.Date

class CdEpgRelativeTimeImpl(private val repository: DimensionRepository) : CdEpgRelativeTime {
    override fun set(startTime: Date, endTime: Date) {
        val now = Date()
        val relativeTime = when {
            // Both tests are strict, so a slot that ends or starts exactly now counts as PRESENT.
            endTime.before(now) -> EpgRelativeTime.PAST
            startTime.after(now) -> EpgRelativeTime.FUTURE
            else -> EpgRelativeTime.PRESENT
        }
        Dimension.Builder().setCdEpgRelativeTime(relativeTime).build()
            .also(repository::set)
    }
}
