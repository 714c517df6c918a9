/*
 * Maps each Scene in a page to a SceneViewModel and passes the list, or an error, to a SceneView
 * held only weakly. Nothing is delivered once that view is gone or if it was null.
 */
package com.selvoro.globosatplay.scene.view

import com.selvoro.globosatplay.scene.Page
import com.selvoro.globosatplay.scene.Scene
import com.selvoro.globosatplay.scene.ScenePresenter
import java.lang.ref.WeakReference

class ScenePresenterImpl(view: SceneView?): ScenePresenter {

    private val viewRef = WeakReference<SceneView>(view)

    override fun presentScenes(page: Page<Scene>) {
        val scenesViewModel = page.items.map {
             SceneViewModelMapper.from(it)
        }
        viewRef.get()?.onScenesLoaded(scenesViewModel)
    }

    override fun presentError() {
        viewRef.get()?.showError()
    }
}
