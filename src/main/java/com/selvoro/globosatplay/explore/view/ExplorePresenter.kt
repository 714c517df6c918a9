/*
 * Defines the explore screen's presenter contract: LiveData fields the view observes, and present
 * methods that push loading, error, page, continue-watching, paging and login results into them.
 * The nested Builder is the construction path. It carries the tablet flag into a
 * PageViewModelMapper and returns an ExplorePresenterImpl wrapped around that mapper.
 */
package com.selvoro.globosatplay.explore.view

import androidx.lifecycle.MutableLiveData
import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.explore.view.mapper.PageViewModelMapper
import com.selvoro.globosatplay.explore.view.model.OfferItemViewModel
import com.selvoro.globosatplay.explore.view.model.OfferViewModel
import com.selvoro.globosatplay.explore.view.model.PageViewModel
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.page_entity.Page

interface ExplorePresenter {
    /**
     * Channel paging and transmission paging both post to this one observable.
     */
    val channelOfferPagingObservable: MutableLiveData<OfferViewModel>
    val pageObservable: MutableLiveData<PageViewModel>
    val continueWatchingObservable: MutableLiveData<OfferItemViewModel>
    val loadingObservable: MutableLiveData<Boolean>
    val loginObservable: MutableLiveData<Boolean>
    val errorObservable: MutableLiveData<Boolean>

    fun presentLoading()
    fun presentError()
    /**
     * broadcastImage defaults to null, so callers without an image can omit it.
     */
    fun presentPage(page: Page, broadcastImage: BroadcastImage? = null)
    fun presentNewContinueWatching(offer: Offer)
    fun presentCachedExplore(cachedPage: PageViewModel)
    fun presentPaginatedChannels(offer: Offer)
    fun presentPaginatedTransmissions(offer: Offer)
    fun presentLoginState(success: Boolean)

    class Builder {
        // Left false unless setIsTablet is called, so the mapper is built as non-tablet by
        // default.
        private var isTablet: Boolean = false

        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun build(): ExplorePresenter {
            val pageMapper = PageViewModelMapper.Builder()
                .setIsTablet(isTablet)
                .build()

            return ExplorePresenterImpl(pageMapper)
        }
    }
}
