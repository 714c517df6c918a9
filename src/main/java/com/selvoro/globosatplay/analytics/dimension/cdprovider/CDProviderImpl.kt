/*
 * Marks the user as signed in or not across four boolean dimensions. It then stores a backup user
 * code: the Globo ID, or the tracker's anonymous id when signed out.
 */
package com.selvoro.globosatplay.analytics.dimension.cdprovider

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.UserTracker
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import kotlinx.coroutines.runBlocking

class CDProviderImpl(
    private val repository: DimensionRepository,
    private val userTracker: UserTracker
) : CDProvider {

    @Throws(InterruptedException::class)
    override fun set(globoId: String?) {
        // Signed in means only that a Globo ID was passed; its content is not checked.
        val isLogged = globoId != null
        repository.set(Dimension.Builder().setProvider(isLogged).build())
        repository.set(Dimension.Builder().setProviderHit(isLogged).build())
        repository.set(Dimension.Builder().setCdProvider(isLogged).build())
        repository.set(Dimension.Builder().setCdProviderBackup(isLogged).build())
        // Only this last write blocks the thread; the four flags are written first.
        runBlocking {
            // Without a Globo ID, the backup code is the tracker's anonymous ID
            val id = globoId ?: userTracker.getAnonymousId()
            repository.set(Dimension.Builder().setCdProviderUserCodeBackup(id).build())
        }
    }
}
