/*
 * Turns presenter calls into values on four MutableLiveData fields that observers watch: loading,
 * error, page and login. Each state method sets both the loading and error flags, so no single
 * call leaves both true. The page is posted only after the Page, broadcast image and ads have gone
 * through the mapper.
 */
package com.selvoro.globosatplay.channelhome.view.presenter

import androidx.lifecycle.MutableLiveData

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.channelhome.view.mapper.PageViewModelMapper
import com.selvoro.globosatplay.channelhome.view.model.PageViewModel
import com.selvoro.globosatplay.page_entity.Page

internal class ChannelHomePresenterImpl(private val mapper: PageViewModelMapper) : ChannelHomePresenter {

    /**
     * postValue hands values to the main thread, so these can be fed from any thread. When several
     * posts happen before it runs, observers see only the last one.
     */
    val pageObservable = MutableLiveData<PageViewModel>()
    val errorObservable = MutableLiveData<Boolean>()
    val loadingObservable = MutableLiveData<Boolean>()
    val loginObservable = MutableLiveData<Boolean>()

    override fun showSuccessState(page: Page, broadcastImage: BroadcastImage?, ads: List<Advertisement>) {
        hideLoading()
        hideError()
        showPage(page, broadcastImage, ads)
    }

    override fun showErrorState() {
        showError()
        hideLoading()
    }

    /**
     * Leaves pageObservable as it was, so an earlier page stays set while loading.
     */
    override fun showLoadingState() {
        showLoading()
        hideError()
    }

    override fun presentLoginState(success: Boolean) {
        loginObservable.postValue(success)
    }

    private fun showLoading() {
        loadingObservable.postValue(true)
    }

    private fun hideLoading() {
        loadingObservable.postValue(false)
    }

    private fun showError() {
        errorObservable.postValue(true)
    }

    private fun hideError() {
        errorObservable.postValue(false)
    }

    private fun showPage(page: Page, broadcastImage: BroadcastImage?, ads: List<Advertisement>) {
        val pageViewModel = mapper.map(page, broadcastImage, ads)
        pageObservable.postValue(pageViewModel)
    }
}
