/*
 * Declares a suspending lookup of a series title by its id, which may return null.
 */
package com.selvoro.globosatplay.title.get.serie

import com.selvoro.globosatplay.titleentity.Title

interface SerieTitleGetter {
    suspend fun tryGetSerieTitle(id: String): Title?
}
