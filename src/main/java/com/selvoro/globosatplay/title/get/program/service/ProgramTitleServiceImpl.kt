/*
 * Builds a program title by fetching the raw title and its continue-watching data for the same id.
 * It then combines them through the injected ProgramTitleMapper, which decides the device-specific
 * images.
 */
package com.selvoro.globosatplay.title.get.program.service

import com.selvoro.globosatplay.jarvis.modules.title.program.service.ProgramTitleClientService
import com.selvoro.globosatplay.title.get.program.continuewatching.service.ContinueWatchingProgramService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

class ProgramTitleServiceImpl(
    private val clientService: ProgramTitleClientService,
    private val clientServiceContinueWatching: ContinueWatchingProgramService,
    private val titleMapper: ProgramTitleMapper
) : ProgramTitleService {

    @Throws(IOException::class)
    override suspend fun getProgramTitle(id: String): Title {
        val title = clientService.getProgramTitle(id)
        // Runs only after the title fetch succeeds, since the calls are sequential. A failure in
        // either stops the method before mapping.
        val continueWatching = clientServiceContinueWatching.getContinueWatchingProgram(id)
        return titleMapper.map(title, continueWatching)
    }
}
