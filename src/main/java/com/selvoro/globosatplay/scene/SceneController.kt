/*
 * ViewModel that loads a page of scenes through a getter and passes either the page or a failure
 * to a presenter. The nested Builder wraps the given view in the default presenter and builds a
 * getter backed by the Jarvis client service and mappers. setView must be called before build.
 */
package com.selvoro.globosatplay.scene

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.scene.service.SceneClientService
import com.selvoro.globosatplay.scene.get.SceneGetter
import com.selvoro.globosatplay.scene.get.SceneGetterImpl
import com.selvoro.globosatplay.scene.get.service.SceneServiceImpl
import com.selvoro.globosatplay.scene.get.service.SceneServiceMapperImpl
import com.selvoro.globosatplay.scene.get.service.VideoMapper
import com.selvoro.globosatplay.scene.view.ScenePresenterImpl
import com.selvoro.globosatplay.scene.view.SceneView

import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SceneController(private val presenter: ScenePresenter, private val getter: SceneGetter) :
    ViewModel() {

    class Builder {

        private lateinit var viewRef: WeakReference<SceneView>
        private var activityRef: WeakReference<FragmentActivity>? = null

        fun setView(view: SceneView): Builder {
            viewRef = WeakReference(view)
            return this
        }

        fun setActivity(activity: FragmentActivity): Builder {
            activityRef = WeakReference(activity)
            return this
        }

        /**
         * Throws if setView was never called. The view is held weakly, so the presenter gets null
         * if the view has already been collected.
         */
        fun build(): SceneController {
            return SceneController(
                ScenePresenterImpl(viewRef.get()),
                SceneGetterImpl(
                    SceneServiceImpl(
                        SceneClientService(Jarvis.instance),
                        SceneServiceMapperImpl(VideoMapper.Factory.make())
                    )
                )
            )
        }
    }

    /**
     * Runs on the IO dispatcher, so the presenter is called off the main thread. Only IOException
     * becomes presentError; other exceptions propagate. The returned Job lets callers cancel the
     * load or wait for it.
     */
    fun getScenePage(
        titleId: String,
        seasonId: String,
        page: Int
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            presenter.presentScenes(getter.getScene(titleId, seasonId, page))
        } catch (ioException: IOException) {
            presenter.presentError()
        }
    }

}
