/*
 * Turns presenter calls into LiveData values that the view observes. Each state method posts to
 * several observables so that the flags stay consistent with each other. postValue can be called
 * from any thread and is delivered on the main thread, and only the last value posted before
 * delivery is seen.
 */
package com.selvoro.globosatplay.seeallitems.view

import androidx.lifecycle.MutableLiveData
import com.selvoro.globosatplay.seeallentity.SeeAllResult

internal class SeeAllItemsPresenterImpl : SeeAllItemPresenter {

    val listObservable = MutableLiveData<SeeAllResult>()
    val errorObservable = MutableLiveData<Boolean>()
    val loadingObservable = MutableLiveData<Boolean>()
    val paginationLoadingObservable = MutableLiveData<Boolean>()

    /**
     * Every loading flag and the error flag are cleared before the result is published.
     */
    override fun presentListState(seeAllResult: SeeAllResult) {
        hideLoading()
        hidePaginationLoading()
        hideError()
        showOfferResult(seeAllResult)
    }

    override fun presentErrorState() {
        showError()
        hideLoading()
        hidePaginationLoading()
    }

    /**
     * The pagination flag is left as it is.
     */
    override fun presentLoadingState() {
        showLoading()
        hideError()
    }

    /**
     * Only the pagination flag changes, so the current list and the error state stay as they are.
     */
    override fun presentPaginationLoadingState() {
        showPaginationLoading()
    }

    private fun showOfferResult(seeAllResult: SeeAllResult) {
        listObservable.postValue(seeAllResult)
    }

    private fun showLoading() {
        loadingObservable.postValue(true)
    }

    private fun hideLoading() {
        loadingObservable.postValue(false)
    }

    private fun showPaginationLoading() {
        paginationLoadingObservable.postValue(true)
    }

    private fun hidePaginationLoading() {
        paginationLoadingObservable.postValue(false)
    }

    private fun showError() {
        errorObservable.postValue(true)
    }

    private fun hideError() {
        errorObservable.postValue(false)
    }

}
