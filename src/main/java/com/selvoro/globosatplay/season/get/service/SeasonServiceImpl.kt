/*
 * Fetches season fragments through the client service and converts each one into a Season, in the
 * same order; an empty result yields an empty list.
 */
package com.selvoro.globosatplay.season.get.service

import com.selvoro.globosatplay.jarvis.fragment.SeasonFragment
import com.selvoro.globosatplay.jarvis.modules.season.service.SeasonClientService
import com.selvoro.globosatplay.season.Season
import com.selvoro.globosatplay.season.get.SeasonService
import java.io.IOException

class SeasonServiceImpl(private val clientService: SeasonClientService) : SeasonService {
    @Throws(IOException::class)
    override suspend fun getSeasons(titleId: String): List<Season> {
        return clientService.getSeason(titleId).map { it.map() }
    }

    /**
     * A missing episode total becomes 0, so a fragment whose totalEpisodes is null maps to a
     * Season with totalEpisodes 0.
     */
    private fun SeasonFragment.map() = Season(
            number = number(),
            id = id(),
            totalEpisodes = totalEpisodes() ?: 0
    )
}
