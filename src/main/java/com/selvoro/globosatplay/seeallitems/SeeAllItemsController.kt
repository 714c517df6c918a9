/*
 * Loads the paged list of titles for one offer and pushes each stage (full loading, pagination
 * loading, list, error) to a presenter, while sending screen and click analytics. getTitles runs
 * the repository call on the IO dispatcher and reports the result or any failure through the
 * presenter. The nested Builder creates every collaborator from a single activity and subscribes
 * the caller's observers to the presenter's observables before the controller is returned.
 */
package com.selvoro.globosatplay.seeallitems

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.seeallentity.SeeAllResult
import com.selvoro.globosatplay.seeallitems.get.mapper.SeeAllItemMapper
import com.selvoro.globosatplay.seeallitems.get.offer.OfferItemRepository
import com.selvoro.globosatplay.seeallitems.view.SeeAllItemPresenter
import com.selvoro.globosatplay.seeallitems.view.SeeAllItemsPresenterImpl
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SeeAllItemsController internal constructor(
    private val repository: OfferItemRepository,
    private val presenter: SeeAllItemPresenter,
    private val screenSender: ScreenSender,
    private val eventSender: EventSender
) : ViewModel() {

    fun onViewResumed() {
        screenSender.sendSeeAllTitlesScreen()
    }

    /**
     * Returns the launched Job so the caller can cancel or join a page request; it runs in
     * viewModelScope, so it is also cancelled when this ViewModel is cleared. firstTime only picks
     * which loading state is shown, e.g. page 1 with firstTime=true shows the full loader, and
     * later pages show the pagination loader.
     */
    fun getTitles(offerId: String, offerTitle: String, page: Int, firstTime: Boolean): Job =
        viewModelScope.launch(Dispatchers.IO) {
            if (firstTime) {
                presenter.presentLoadingState()
            } else {
                presenter.presentPaginationLoadingState()
            }
            try {
                val result = repository.getSeeAllTitleList(offerId, offerTitle, page)
                presenter.presentListState(result)
            } catch (error: Exception) {
                presenter.presentErrorState()
                screenSender.sendConnectionlessScreen()
            }
        }

    /**
     * Nullable values are passed through unchanged, so the event sender decides how to handle
     * missing ids or positions.
     */
    fun titleClicked(titleId: String?, titleHeadline: String?, gridPosition: Int?, itemPosition: Int?) {
        eventSender.sendTitleClickAtGrid(titleId, titleHeadline, gridPosition, itemPosition)
    }

    /**
     * Every lateinit field must be set before build(), or reading it throws
     * UninitializedPropertyAccessException. isTablet defaults to false and only affects how the
     * repository is configured.
     */
    class Builder {
        /**
         * Held weakly so the builder does not keep the activity alive; if it has been collected,
         * build() throws.
         */
        private lateinit var activityRef: WeakReference<AppCompatActivity>
        private lateinit var loadingObserver: Observer<Boolean>
        private lateinit var paginationLoadingObserver: Observer<Boolean>
        private lateinit var seeAllTitleListObserver: Observer<SeeAllResult>
        private lateinit var errorObserver: Observer<Boolean>
        private var isTablet = false

        fun setActivity(activity: AppCompatActivity) = apply { activityRef = WeakReference(activity) }
        fun setLoadingObserver(loadingObserver: Observer<Boolean>) = apply { this.loadingObserver = loadingObserver }
        fun setPaginationLoadingObserver(loadingObserver: Observer<Boolean>) = apply { paginationLoadingObserver = loadingObserver }
        fun setSeeAllTitleListObserver(seeAllTitleListObserver: Observer<SeeAllResult>) = apply { this.seeAllTitleListObserver = seeAllTitleListObserver }
        fun setErrorObserver(errorObserver: Observer<Boolean>) = apply { this.errorObserver = errorObserver }
        fun setIsTablet(isTablet: Boolean) = apply { this.isTablet = isTablet }

        /**
         * Throws NullPointerException when the activity is gone. Otherwise that activity is shared
         * by both senders and is the lifecycle owner for all four observers.
         */
        fun build() = activityRef.get()
            ?.let { activity ->
                SeeAllItemsController(
                    screenSender = ScreenSender.Builder()
                        .setActivity(activity)
                        .build(),
                    eventSender = EventSender.Builder()
                        .setActivity(activity)
                        .build(),
                    repository = OfferItemRepository.Builder()
                        .setIsTablet(isTablet)
                        .setMapper(SeeAllItemMapper.Factory().make())
                        .build(),
                    presenter = SeeAllItemsPresenterImpl().apply {
                        // Each observer is bound to the activity as lifecycle owner, so state
                        // updates reach it only as that lifecycle allows.
                        errorObservable.observe(activity, errorObserver)
                        loadingObservable.observe(activity, loadingObserver)
                        listObservable.observe(activity, seeAllTitleListObserver)
                        paginationLoadingObservable.observe(activity, paginationLoadingObserver)
                    }
                )
            }
            ?: throw NullPointerException("Activity is null")
    }
}
