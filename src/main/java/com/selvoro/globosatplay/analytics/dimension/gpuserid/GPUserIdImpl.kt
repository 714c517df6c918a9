/*
 * Stores the user-ID dimension from the given Globo ID, or from the tracker's anonymous ID when it
 * is null.
 */
package com.selvoro.globosatplay.analytics.dimension.gpuserid

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.UserTracker
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import kotlinx.coroutines.runBlocking

class GPUserIdImpl(
    private val repository: DimensionRepository,
    private val globoIdEventTracker: UserTracker
) : GPUserId {

    @Throws(InterruptedException::class)
    override fun set(globoId: String?) {
        // runBlocking holds the calling thread until the body finishes and throws
        // InterruptedException if that thread is interrupted, hence the annotation.
        runBlocking {
            // Without a Globo ID, fall back to the tracker's anonymous ID
            val id = globoId ?: globoIdEventTracker.getAnonymousId()
            // A new builder each call, so nothing from earlier dimensions is carried in.
            val dimension = Dimension.Builder().setUserId(id).build()
            repository.set(dimension)
        }
    }
}
