/*
 * Passes program ids unchanged to a ContinueWatchingProgramClient built from the Jarvis client.
 * The suspending call returns that client's nullable entry and lets its IOException through.
 */
package com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.client.ContinueWatchingProgramClient
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingProgramGetterQuery
import java.io.IOException

class ContinueWatchingProgramClientService(
        jarvis: Jarvis
) {
    @Throws(IOException::class)
    suspend fun getContinueWatchingProgram(id: String): ContinueWatchingProgramGetterQuery.ContinueWatching? {
        return continueWatchingProgramClient.getContinueWatchingProgram(id)
    }

    /**
     * Set during construction, even though it is declared below the method that uses it.
     */
    private val continueWatchingProgramClient = ContinueWatchingProgramClient(jarvis.client)
}
