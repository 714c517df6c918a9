/*
 * Delegates each program title lookup unchanged to ProgramTitleService. It adds no caching or
 * mapping, so any IOException from that service reaches the caller as is.
 */
package com.selvoro.globosatplay.title.get.program

import com.selvoro.globosatplay.title.get.program.service.ProgramTitleService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

class ProgramTitleGetterImpl(private val service: ProgramTitleService)
    : ProgramTitleGetter {

    @Throws(IOException::class)
    override suspend fun tryGetProgramTitle(id: String): Title = service.getProgramTitle(id)
}
