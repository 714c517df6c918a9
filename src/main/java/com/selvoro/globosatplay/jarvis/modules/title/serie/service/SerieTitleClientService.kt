/*
 * Offers a suspending series-title lookup by id, forwarding each call to one SerieTitleClient
 * built from the Jarvis client and scale; its IOException reaches callers unchanged.
 */
package com.selvoro.globosatplay.jarvis.modules.title.serie.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.get.SerieTitleGetterQuery
import com.selvoro.globosatplay.jarvis.modules.title.serie.client.SerieTitleClient
import java.io.IOException

class SerieTitleClientService(jarvis: Jarvis) {

    private val titleClient = SerieTitleClient(jarvis.client, jarvis.scale)

    @Throws(IOException::class)
    suspend fun getSerieTitle(id: String): SerieTitleGetterQuery.Title {
        return titleClient.getSerieTitle(id)
    }
}
