/*
 * Exposes a suspending lookup of a program title by id, delegating to one ProgramTitleClient built
 * from the Jarvis instance's client and scale.
 */
package com.selvoro.globosatplay.jarvis.modules.title.program.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.get.ProgramTitleGetterQuery
import com.selvoro.globosatplay.jarvis.modules.title.program.client.ProgramTitleClient
import java.io.IOException

class ProgramTitleClientService(jarvis: Jarvis) {

    private val titleClient = ProgramTitleClient(jarvis.client, jarvis.scale)

    @Throws(IOException::class)
    suspend fun getProgramTitle(id: String): ProgramTitleGetterQuery.Title {
        // Nothing is caught here, so exceptions from the client reach the caller unchanged.
        return titleClient.getProgramTitle(id)
    }
}
