/*
 * Suspending wrapper that builds a ContinueWatchingSerieClient from the Jarvis client and forwards
 * ids to it, so a non-seasoned or missing title still yields null.
 */
package com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.client.ContinueWatchingSerieClient
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingSerieGetterQuery
import java.io.IOException

class ContinueWatchingSerieClientService(
        jarvis: Jarvis
) {
    @Throws(IOException::class)
    suspend fun getContinueWatchingSerie(id: String): ContinueWatchingSerieGetterQuery.ContinueWatching? {
        return continueWatchingSerieClient.getContinueWatchingSerie(id)
    }

    /**
     * Set once during construction and kept for every later call.
     */
    private val continueWatchingSerieClient = ContinueWatchingSerieClient(jarvis.client)
}
