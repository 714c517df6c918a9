/*
 * Declares a suspending lookup of a program title by id, which may throw IOException.
 */
package com.selvoro.globosatplay.title.get.program

import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

interface ProgramTitleGetter {
    @Throws(IOException::class)
    suspend fun tryGetProgramTitle(id: String): Title
}
