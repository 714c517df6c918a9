/*
 * Declares the suspending service that builds a series title for an id, which may return null.
 */
package com.selvoro.globosatplay.title.get.serie.service

import com.selvoro.globosatplay.titleentity.Title

interface SerieTitleService {
    suspend fun getSerieTitle(id: String): Title?
}
