/*
 * Receives the outcome of a scene page load, either the page or an error.
 */
package com.selvoro.globosatplay.scene

interface ScenePresenter {

    fun presentScenes(page: Page<Scene>)

    fun presentError()

}
