/*
 * Contract for fetching one numbered page of scenes, optionally filtered by title and season ids.
 */
package com.selvoro.globosatplay.scene.get

import com.selvoro.globosatplay.scene.Page
import com.selvoro.globosatplay.scene.Scene

interface SceneGetter {
    suspend fun getScene(titleId: String?, seasonId: String?, page: Int): Page<Scene>
}
