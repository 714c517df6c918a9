/*
 * Declares a suspending fetch of continue-watching progress for a program id, where a null result
 * is allowed.
 */
package com.selvoro.globosatplay.title.get.program.continuewatching.service

import com.selvoro.globosatplay.titleentity.ContinueWatching
import java.io.IOException

interface ContinueWatchingProgramService {
    @Throws(IOException::class)
    suspend fun getContinueWatchingProgram(id: String): ContinueWatching?
}
