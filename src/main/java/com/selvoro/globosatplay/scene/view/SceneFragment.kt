/*
 * Shows a title's scenes. Once its view exists, it builds a SceneController that reports back to
 * this fragment as SceneView, and a SeasonController wired to its three observers. It then asks
 * for the seasons of the title id stored in its arguments. When a non-empty season list arrives,
 * the first season's id, the title id and the current page go to the scene controller, whose
 * results return through onScenesLoaded or showError.
 */
package com.selvoro.globosatplay.scene.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selvoro.globosatplay.playground.model.SeasonViewModel
import com.selvoro.globosatplay.scene.R
import com.selvoro.globosatplay.scene.SceneController
import com.selvoro.globosatplay.season.SeasonController

class SceneFragment : Fragment(), SceneView {

    private lateinit var seasonController: SeasonController
    private lateinit var sceneController: SceneController
    /**
     * Page number sent with every scene request; it starts at 1 and nothing in this class changes
     * it.
     */
    private var page: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_scene, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built before the season request starts because seasonListObserver calls this lateinit
        // field, which would throw if a season list arrived before it was set.
        sceneController = SceneController.Builder()
                .setView(this)
                .setActivity(requireActivity())
                .build()

        seasonController = SeasonController.Builder()
                .setFragment(this)
                .setSeasonListObserver(seasonListObserver)
                .setErrorObserver(errorObserver)
                .setLoadingObserver(loadingObserver)
                .build()

        // Starts the chain: seasons load first, and the scene page request follows from
        // seasonListObserver.
        seasonController.showSeasonsAsync(getTitleId())
    }

    override fun showError() {

    }

    private fun hideErrorView() {
    }

    private fun showErrorView() {
    }

    /**
     * Falls back to an empty string when arguments or the key are missing, which happens if the
     * fragment was not created through newInstance.
     */
    private fun getTitleId(): String = arguments?.getString(TITLE_ID_EXTRA) ?: ""

    private val loadingObserver = Observer<Boolean> { }

    /**
     * Only an explicit true shows the error view; false or a null value hides it.
     */
    private val errorObserver = object : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t == true) {
                showErrorView()
            } else {
                hideErrorView()
            }
        }
    }

    private val seasonListObserver = Observer<List<SeasonViewModel>> { seasonViewModels ->

        Log.e("SeasonList", "List ${seasonViewModels}")
        // An empty list sends no scene request; otherwise only the first season is used, with an
        // empty id if its id is null.
        if (seasonViewModels.isNotEmpty()) {
            sceneController
                    .getScenePage(getTitleId(), seasonViewModels.first().id ?: "", page)
        }
    }

    override fun onScenesLoaded(scenes: List<SceneViewModel>) {
        Log.e("SceneFragment", scenes.toString())
    }

    companion object {
        private const val TITLE_ID_EXTRA = "TITLE_ID_EXTRA"

        /**
         * Stores the title id in the arguments bundle so getTitleId can read it back, including
         * after the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(titleId: String) = SceneFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_ID_EXTRA, titleId)
                }
            }
    }
}
