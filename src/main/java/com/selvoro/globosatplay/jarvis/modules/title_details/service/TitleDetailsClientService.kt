/*
 * Wraps TitleDetailsClient for callers holding a Jarvis instance: it builds the client once from
 * jarvis.client and forwards each suspending getTitle call, letting its IOException pass through.
 */
package com.selvoro.globosatplay.jarvis.modules.title_details.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title_details.client.TitleDetailsClient
import com.selvoro.globosatplay.jarvis.modules.titledetails.get.TitleDetailsGetterQuery
import java.io.IOException

class TitleDetailsClientService(jarvis: Jarvis) {

    private val titleClient = TitleDetailsClient(jarvis.client)

    @Throws(IOException::class)
    suspend fun getTitle(id: String): TitleDetailsGetterQuery.Title {
        return titleClient.getTitle(id)
    }
}
