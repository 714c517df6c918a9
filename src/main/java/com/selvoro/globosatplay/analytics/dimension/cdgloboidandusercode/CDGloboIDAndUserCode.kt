/*
 * Declares the setter, plus a Builder that binds it to the shared MemoryDimensionRepository and a
 * UserTracker.
 */
package com.selvoro.globosatplay.analytics.dimension.cdgloboidandusercode

import com.selvoro.globosatplay.analytics.dimension.UserTracker
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

/**
 * Records the user's Globo ID and user code as analytics dimensions.
 */
interface CDGloboIDAndUserCode {
    /**
     * Declared for Java callers, because the implementation blocks the thread and can be
     * interrupted.
     */
    @Throws(InterruptedException::class)
    fun set(globoId: String?)

    class Builder {
        // This is lateinit, so calling build before setUserTracker throws
        // UninitializedPropertyAccessException.
        private lateinit var tracker: UserTracker
        fun setUserTracker(userTracker: UserTracker): Builder {
            this.tracker = userTracker
            return this
        }

        fun build(): CDGloboIDAndUserCode {
            return CDGloboIDAndUserCodeImpl(MemoryDimensionRepository, tracker)
        }
    }
}
