package com.selvoro.globosatplay.analytics.dimension.cdprovider

import com.selvoro.globosatplay.analytics.dimension.UserTracker
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

/**
 * Records whether the user is signed in, and under which code, as analytics dimensions.
 */
interface CDProvider {
    @Throws(InterruptedException::class)
    fun set(globoId: String?)

    class Builder {
        private lateinit var tracker: UserTracker
        fun setUserTracker(userTracker: UserTracker): Builder {
            this.tracker = userTracker
            return this
        }

        fun build(): CDProvider {
            return CDProviderImpl(MemoryDimensionRepository, tracker)
        }
    }
}
