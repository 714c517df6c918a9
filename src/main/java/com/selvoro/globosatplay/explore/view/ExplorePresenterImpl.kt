/*
 * Implements the presenter by mapping Page and Offer entities through the injected
 * PageViewModelMapper and posting the results to LiveData. Every update uses postValue, so present
 * methods can be called off the main thread. Observers receive the values later on the main
 * thread. If several values are posted to the same LiveData before dispatch, only the last one is
 * delivered.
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

class ExplorePresenterImpl(private val mapper: PageViewModelMapper) : ExplorePresenter {
    override val loadingObservable = MutableLiveData<Boolean>()
    override val loginObservable = MutableLiveData<Boolean>()
    override val channelOfferPagingObservable = MutableLiveData<OfferViewModel>()
    override val errorObservable = MutableLiveData<Boolean>()
    override val continueWatchingObservable = MutableLiveData<OfferItemViewModel>()
    override val pageObservable: MutableLiveData<PageViewModel> = MutableLiveData()

    /**
     * Loading and error are posted as opposite flags, so starting a load clears an earlier error
     * and an error stops the spinner.
     */
    override fun presentLoading() {
        loadingObservable.postValue(true)
        errorObservable.postValue(false)
    }

    override fun presentError() {
        loadingObservable.postValue(false)
        errorObservable.postValue(true)
    }

    /**
     * Mapping happens before loading is cleared. The error flag is left untouched here.
     */
    override fun presentPage(page: Page, broadcastImage: BroadcastImage?) {
        val pageViewModel = mapper.map(page, broadcastImage)

        loadingObservable.postValue(false)

        pageObservable.postValue(pageViewModel)
    }

    /**
     * Loading is cleared after the item is posted, mirroring presentCachedExplore.
     */
    override fun presentNewContinueWatching(offer: Offer) {
        val offerItemViewModel = mapper.mapOffer(offer)
        continueWatchingObservable.postValue(offerItemViewModel)
        loadingObservable.postValue(false)
    }

    /**
     * The cached view model is posted as is, without passing through the mapper.
     */
    override fun presentCachedExplore(cachedPage: PageViewModel) {
        pageObservable.postValue(cachedPage)
        loadingObservable.postValue(false)
    }

    override fun presentPaginatedChannels(offer: Offer) {
        val offerViewModel = mapper.mapOffer(offer)
        channelOfferPagingObservable.postValue(offerViewModel)
    }

    /**
     * Identical to presentPaginatedChannels: the view gets both kinds of page on
     * channelOfferPagingObservable and cannot tell them apart by observable.
     */
    override fun presentPaginatedTransmissions(offer: Offer) {
        val offerViewModel = mapper.mapOffer(offer)
        channelOfferPagingObservable.postValue(offerViewModel)
    }

    /**
     * Posts the raw success flag and does not touch loading or error.
     */
    override fun presentLoginState(success: Boolean) {
        loginObservable.postValue(success)
    }
}
