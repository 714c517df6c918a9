/*
 * Fulfils TitleGetter by passing the id straight to TitleService and returning its Title as is.
 */
package com.selvoro.globosatplay.details.get

import com.selvoro.globosatplay.details.get.service.TitleService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

internal class TitleGetterImpl(private val service: TitleService) : TitleGetter {
    @Throws(IOException::class)
    override suspend fun getTitle(id: String): Title = service.getTitle(id)
}
