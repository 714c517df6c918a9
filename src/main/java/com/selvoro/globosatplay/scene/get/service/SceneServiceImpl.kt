/*
 * Fetches raw scene data from the client service for the given ids and page, then turns it into a
 * Page of Scene through the injected mapper.
 */
package com.selvoro.globosatplay.scene.get.service

import com.selvoro.globosatplay.jarvis.modules.scene.service.SceneClientService
import com.selvoro.globosatplay.scene.Page
import com.selvoro.globosatplay.scene.Scene

class SceneServiceImpl(
    private val clientService: SceneClientService,
    private val sceneServiceMapper: SceneServiceMapper
) : SceneService {

    override suspend fun getScene(titleId: String?, seasonId: String?, page: Int): Page<Scene> {
        val excerpts = clientService.getScene(titleId, seasonId, page)
        // The !! makes a null client result throw NullPointerException, so the mapper only ever
        // receives non-null input.
        return sceneServiceMapper.map(excerpts!!)
    }
}
