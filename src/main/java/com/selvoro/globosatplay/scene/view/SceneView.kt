/*
 * Callbacks through which scene results or a load failure reach the screen.
 */
package com.selvoro.globosatplay.scene.view

interface SceneView {

    fun onScenesLoaded(scenes: List<SceneViewModel>)

    fun showError()
}
