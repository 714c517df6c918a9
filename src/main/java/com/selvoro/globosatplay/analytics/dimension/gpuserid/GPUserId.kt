/*
 * Declares the user-ID setter and a builder that pairs a supplied tracker with the shared
 * in-memory repository.
 */
package com.selvoro.globosatplay.analytics.dimension.gpuserid

import com.selvoro.globosatplay.analytics.dimension.UserTracker
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface GPUserId {
    @Throws(InterruptedException::class)
    fun set(globoId: String?)

    class Builder{
        // build() must come after setUserTracker, or reading this unset lateinit throws
        // UninitializedPropertyAccessException.
        private lateinit var tracker: UserTracker
        fun setUserTracker(userTracker: UserTracker): Builder{
            this.tracker = userTracker
            return this
        }

        fun build(): GPUserId{
            return GPUserIdImpl(MemoryDimensionRepository, tracker)
        }
    }
}
