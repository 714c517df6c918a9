/*
 * Exposes a suspending lookup of a Title by id, with a factory that wires a TitleService into the
 * internal implementation.
 */
package com.selvoro.globosatplay.details.get

import com.selvoro.globosatplay.details.get.service.TitleService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

interface TitleGetter {
    @Throws(IOException::class)
    suspend fun getTitle(id: String): Title

    companion object Factory {
        fun make(): TitleGetter {
            val service = TitleService.make()
            return TitleGetterImpl(service)
        }
    }
}
