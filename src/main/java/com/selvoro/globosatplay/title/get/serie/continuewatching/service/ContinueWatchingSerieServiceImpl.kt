/*
 * Fetches raw continue-watching data for a series from the client service, then converts it with
 * ContinueWatchingMapper.fromSerie.
 */
package com.selvoro.globosatplay.title.get.serie.continuewatching.service

import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service.ContinueWatchingSerieClientService
import com.selvoro.globosatplay.title.get.ContinueWatchingMapper
import com.selvoro.globosatplay.titleentity.ContinueWatching

class ContinueWatchingSerieServiceImpl(
        private val clientService: ContinueWatchingSerieClientService,
        private val continueWatchingMapper: ContinueWatchingMapper
) : ContinueWatchingSerieService  {

    override suspend fun getContinueWatchingSerie(id: String): ContinueWatching? {
        val watching = clientService.getContinueWatchingSerie(id)
        // The client result goes to the mapper without a null check, so this method returns null
        // only when fromSerie does.
        return continueWatchingMapper.fromSerie(watching)
    }
}
