/*
 * Declares a suspending fetch of continue-watching progress for a series id, which may return
 * null.
 */
package com.selvoro.globosatplay.title.get.serie.continuewatching.service

import com.selvoro.globosatplay.titleentity.ContinueWatching

interface ContinueWatchingSerieService {
    suspend fun getContinueWatchingSerie(id: String): ContinueWatching?
}
