/*
 * Gives a one-argument season lookup that asks SeasonClient for the first page of up to 100
 * seasons.
 */
package com.selvoro.globosatplay.jarvis.modules.season.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.fragment.SeasonFragment
import com.selvoro.globosatplay.jarvis.modules.season.client.SeasonClient
import java.io.IOException

class SeasonClientService(val jarvis: Jarvis) {

    private val seasonClient = SeasonClient(jarvis.client)

    @Throws(IOException::class)
    suspend fun getSeason(titleId: String): List<SeasonFragment> {
        return seasonClient.getSeason(titleId, DEFAULT_PAGE, DEFAULT_PER_PAGE)
    }

    companion object {
        private const val DEFAULT_PAGE = 1
        /**
         * No other page is ever requested, so seasons past the first 100 are not returned.
         */
        private const val DEFAULT_PER_PAGE = 100
    }
}
