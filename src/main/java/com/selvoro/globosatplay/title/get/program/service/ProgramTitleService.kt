/*
 * Declares a suspending program title lookup by id that may throw IOException.
 */
package com.selvoro.globosatplay.title.get.program.service

import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

interface ProgramTitleService {
    @Throws(IOException::class)
    suspend fun getProgramTitle(id: String): Title
}
