/*
 * Builds a series title by first fetching the raw title from the client service, then fetching
 * continue-watching data for the same id, and merging both through the injected mapper. The two
 * calls run one after the other. The mapper passed in decides which poster and cover variants are
 * used.
 */
package com.selvoro.globosatplay.title.get.serie.service

import com.selvoro.globosatplay.jarvis.modules.title.serie.service.SerieTitleClientService
import com.selvoro.globosatplay.title.get.serie.continuewatching.service.ContinueWatchingSerieService
import com.selvoro.globosatplay.titleentity.Title

class SerieTitleServiceImpl(
    private val clientService: SerieTitleClientService,
    private val clientServiceContinueWatching: ContinueWatchingSerieService,
    private val titleMapper: SerieTitleMapper
) : SerieTitleService {

    override suspend fun getSerieTitle(id: String): Title? {
        val title = clientService.getSerieTitle(id)
        // Missing continue-watching data is allowed, and the mapper stores it as null.
        val continueWatching = clientServiceContinueWatching.getContinueWatchingSerie(id)
        return titleMapper.map(title, continueWatching)
    }
}
