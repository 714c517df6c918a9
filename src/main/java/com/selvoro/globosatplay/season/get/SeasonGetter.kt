/*
 * Declares a suspending season fetch that may throw IOException, plus a builder wrapping a service
 * in SeasonGetterImpl; setService must precede build, or the lateinit read throws.
 */
package com.selvoro.globosatplay.season.get

import com.selvoro.globosatplay.season.Season
import java.io.IOException

interface SeasonGetter {

    @Throws(IOException::class)
    suspend fun getSeasons(titleId: String): List<Season>

    class Builder {

        private lateinit var service: SeasonService

        fun setService(seasonService: SeasonService) = apply {
            this.service = seasonService
        }

        fun build(): SeasonGetter {
            return SeasonGetterImpl(service = service)
        }

    }
}
