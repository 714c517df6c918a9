/*
 * Wraps a SceneClient built from the Jarvis client and forwards getScene unchanged. IOException
 * comes straight from SceneClient, and the nullable return type allows null although SceneClient
 * returns a non-null value.
 */
package com.selvoro.globosatplay.jarvis.modules.scene.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.scene.client.SceneClient
import com.selvoro.globosatplay.jarvis.scene.GetScenesQuery
import java.io.IOException

class SceneClientService(jarvis: Jarvis) {

    private val sceneClient = SceneClient(jarvis.client)

    @Throws(IOException::class)
    suspend fun getScene(titleId: String?, seasonId: String?, page: Int):
            GetScenesQuery.GetEpisodesWithExcerpts? {
        return sceneClient.getScene(titleId, seasonId, page)
    }
}
