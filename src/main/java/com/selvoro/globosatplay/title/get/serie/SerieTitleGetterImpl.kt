/*
 * Implements the series title lookup by passing the id unchanged to the injected SerieTitleService
 * and returning whatever it returns, null included.
 */
package com.selvoro.globosatplay.title.get.serie

import com.selvoro.globosatplay.title.get.serie.service.SerieTitleService
import com.selvoro.globosatplay.titleentity.Title

class SerieTitleGetterImpl(
    private val service: SerieTitleService
) : SerieTitleGetter {

    override suspend fun tryGetSerieTitle(id: String): Title? {
        return service.getSerieTitle(id)
    }
}
