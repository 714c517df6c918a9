/*
 * Fetches raw continue-watching data for a program from the client service and converts it with
 * ContinueWatchingMapper.fromProgram into the entity type.
 */
package com.selvoro.globosatplay.title.get.program.continuewatching.service

import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service.ContinueWatchingProgramClientService
import com.selvoro.globosatplay.title.get.ContinueWatchingMapper
import com.selvoro.globosatplay.titleentity.ContinueWatching
import java.io.IOException

class ContinueWatchingProgramServiceImpl(
    private val clientService: ContinueWatchingProgramClientService,
    private val continueWatchingMapper: ContinueWatchingMapper
) : ContinueWatchingProgramService {

    /**
     * The client call runs first, so if it throws, the mapper is never reached. Any null result
     * comes from fromProgram.
     */
    @Throws(IOException::class)
    override suspend fun getContinueWatchingProgram(id: String): ContinueWatching? =
        continueWatchingMapper.fromProgram(clientService.getContinueWatchingProgram(id))
}
