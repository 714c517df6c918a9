/*
 * Satisfies the scene getter by passing every call and its arguments straight to the injected
 * SceneService, with no mapping, caching or error handling of its own.
 */
package com.selvoro.globosatplay.scene.get

import com.selvoro.globosatplay.scene.Page
import com.selvoro.globosatplay.scene.Scene
import com.selvoro.globosatplay.scene.get.service.SceneService

class SceneGetterImpl(
    private val service: SceneService
) : SceneGetter {
    override suspend fun getScene(titleId: String?, seasonId: String?, page: Int): Page<Scene> =
        service.getScene(titleId, seasonId, page)
}
