/*
 * Service-layer contract that returns one page of scenes for optional title and season ids.
 */
package com.selvoro.globosatplay.scene.get.service

import com.selvoro.globosatplay.scene.Page
import com.selvoro.globosatplay.scene.Scene

interface SceneService {
    suspend fun getScene(titleId: String?, seasonId: String?, page: Int): Page<Scene>
}
