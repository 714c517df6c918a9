/*
 * Loads a title's seasons in the background and reports loading, list and error states to a
 * presenter. The nested builder attaches a fragment's observers to the presenter's three
 * observables. It then assembles the service and getter that the controller fetches through. Each
 * fetch runs in the view-model scope, so clearing the view model cancels it.
 */
package com.selvoro.globosatplay.season

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.playground.model.SeasonViewModel
import com.selvoro.globosatplay.season.get.SeasonGetter
import com.selvoro.globosatplay.season.get.SeasonService
import com.selvoro.globosatplay.season.view.SeasonPresenterImpl
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SeasonController(
        private val presenter: SeasonPresenter,
        private val seasonGetter: SeasonGetter
) : ViewModel() {

    /**
     * Reports loading first, then either the list or, on IOException, the error state; any other
     * exception is not caught here. Presenter calls run on the IO dispatcher. The returned Job
     * lets a caller wait for or cancel the fetch.
     */
    fun showSeasonsAsync(titleId: String): Job =
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    presenter.presentLoadingState()
                    val seasonList = seasonGetter.getSeasons(titleId)
                    presenter.presentListState(seasonList)
                } catch (exception: IOException) {
                    presenter.presentErrorState()
                }
            }

    class Builder {
        /**
         * The fragment is held weakly, so the builder does not keep it alive; if it is unset or
         * already collected, no observers get attached.
         */
        private var fragmentRef = WeakReference<Fragment>(null)

        private lateinit var loadingObserver: Observer<Boolean>
        private lateinit var errorObserver: Observer<Boolean>
        private lateinit var seasonListObserver: Observer<List<SeasonViewModel>>

        fun setFragment(fragment: Fragment?) = apply {
            fragmentRef = WeakReference(fragment)
        }

        fun setSeasonListObserver(listObserver: Observer<List<SeasonViewModel>>) = apply {
            seasonListObserver = listObserver
        }

        fun setLoadingObserver(loadingObserver: Observer<Boolean>) = apply {
            this.loadingObserver = loadingObserver
        }

        fun setErrorObserver(errorObserver: Observer<Boolean>) = apply {
            this.errorObserver = errorObserver
        }

        /**
         * When a fragment is present, all three observers must have been set first, because
         * reading an unset lateinit property throws.
         */
        fun build(): SeasonController {
            val presenter = SeasonPresenterImpl()

            fragmentRef.get()?.let { fragment ->
                presenter.loadingObservable.observe(fragment, loadingObserver)
                presenter.errorObservable.observe(fragment, errorObserver)
                presenter.seasonListObservable.observe(fragment, seasonListObserver)
            }

            val service = SeasonService.Factory.make()

            val seasonGetter = SeasonGetter.Builder()
                    .setService(service)
                    .build()

            return SeasonController(
                    presenter = presenter,
                    seasonGetter = seasonGetter
            )
        }
    }
}
