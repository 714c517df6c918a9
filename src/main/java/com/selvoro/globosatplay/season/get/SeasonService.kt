/*
 * Declares a suspending season fetch by title id that may throw IOException. Its companion builds
 * the implementation over Jarvis.instance, and SeasonController.Builder calls it for every
 * controller it builds.
 */
package com.selvoro.globosatplay.season.get

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.season.service.SeasonClientService
import com.selvoro.globosatplay.season.Season
import com.selvoro.globosatplay.season.get.service.SeasonServiceImpl
import java.io.IOException

interface SeasonService {

    @Throws(IOException::class)
    suspend fun getSeasons(titleId: String): List<Season>

    companion object Factory {

        // Each call creates a new client service and implementation around Jarvis.instance.
        fun make(): SeasonService {
            val jarvis = Jarvis.instance
            val clientService = SeasonClientService(jarvis)
            return SeasonServiceImpl(clientService)
        }
    }
}
