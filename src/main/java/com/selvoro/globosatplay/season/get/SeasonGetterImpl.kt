/*
 * Fetches seasons by passing the title id straight to the service, so its IOExceptions propagate
 * unchanged.
 */
package com.selvoro.globosatplay.season.get

import com.selvoro.globosatplay.season.Season
import java.io.IOException

class SeasonGetterImpl(private val service: SeasonService) : SeasonGetter {

    @Throws(IOException::class)
    override suspend fun getSeasons(titleId: String): List<Season> {
        return service.getSeasons(titleId = titleId)
    }
}
