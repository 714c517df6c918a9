/*
 * Writes one id into two dimensions, the Globo ID and the provider user code. When no Globo ID is
 * given, it falls back to the tracker's anonymous id.
 */
package com.selvoro.globosatplay.analytics.dimension.cdgloboidandusercode

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.UserTracker
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import kotlinx.coroutines.runBlocking

class CDGloboIDAndUserCodeImpl(
    private val repository: DimensionRepository,
    private val userTracker: UserTracker
) : CDGloboIDAndUserCode {

    @Throws(InterruptedException::class)
    override fun set(globoId: String?) {
        // runBlocking makes set synchronous: it returns only after both dimensions are written,
        // and it blocks the calling thread meanwhile.
        runBlocking {
            // Without a Globo ID, fall back to the tracker's anonymous ID
            val id = globoId ?: userTracker.getAnonymousId()
            repository.set(Dimension.Builder().setCdGloboId(id).build())
            repository.set(Dimension.Builder().setCdProviderUserCode(id).build())
        }
    }
}
