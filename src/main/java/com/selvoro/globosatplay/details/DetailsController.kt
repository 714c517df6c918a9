/*
 * Loads a title by id off the main thread and hands it, or an IO failure, to a DetailsPresenter.
 * The Builder creates the getter, mapper and DetailsPresenterImpl, then subscribes the given
 * observers to the presenter's two observables with the fragment as lifecycle owner, so whatever
 * the presenter publishes reaches the fragment. The fragment and both observers must be set before
 * build is called.
 */
package com.selvoro.globosatplay.details

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.details.get.TitleGetter
import com.selvoro.globosatplay.details.view.DetailsFragment
import com.selvoro.globosatplay.details.view.DetailsMapper
import com.selvoro.globosatplay.details.view.DetailsPresenterImpl
import com.selvoro.globosatplay.details.view.DetailsViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailsController(
    private val titleGetter: TitleGetter,
    private val presenter: DetailsPresenter
) : ViewModel() {

    /**
     * Runs on Dispatchers.IO, so presenter methods are called from a background thread; only
     * IOException becomes an error, other exceptions are not caught here.
     */
    fun getTitleDetails(titleId: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            val title = titleGetter.getTitle(titleId)
            presenter.presentTitleDetails(title)
        } catch (e: IOException) {
            presenter.presentTitleDetailsError()
        }
    }

    class Builder {
        /**
         * These are lateinit, so build throws UninitializedPropertyAccessException if any setter
         * was skipped.
         */
        private lateinit var detailsObserver: Observer<DetailsViewModel>
        private lateinit var errorObserver: Observer<Boolean>

        private lateinit var fragment: DetailsFragment

        fun setFragment(fragment: DetailsFragment): Builder {
            this.fragment = fragment
            return this
        }

        fun setDetailsObserver(detailsObserver: Observer<DetailsViewModel>): Builder {
            this.detailsObserver = detailsObserver
            return this
        }

        fun setErrorObserver(errorObserver: Observer<Boolean>): Builder {
            this.errorObserver = errorObserver
            return this
        }

        fun build(): DetailsController {
            val titleGetter = TitleGetter.make()
            val detailsMapper = DetailsMapper.make()
            val presenterImpl = DetailsPresenterImpl(detailsMapper).apply {
                getDetailsObservable().observe(fragment, detailsObserver)
                getErrorObservable().observe(fragment, errorObserver)
            }

            return DetailsController(
                titleGetter = titleGetter,
                presenter = presenterImpl
            )
        }
    }
}
