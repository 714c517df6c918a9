/*
 * Turns season load results into three LiveData streams a view can observe: the mapped season
 * list, an error flag and a loading flag. Each present method sets all three, so one state shows
 * at a time. Values go through postValue, so any thread may call these methods, and observers get
 * them later on the main thread.
 */
package com.selvoro.globosatplay.season.view

import androidx.lifecycle.MutableLiveData
import com.selvoro.globosatplay.playground.model.SeasonViewModel
import com.selvoro.globosatplay.season.Season
import com.selvoro.globosatplay.season.SeasonPresenter

class SeasonPresenterImpl : SeasonPresenter {
    val seasonListObservable = MutableLiveData<List<SeasonViewModel>>()
    val errorObservable = MutableLiveData<Boolean>()
    val loadingObservable = MutableLiveData<Boolean>()

    override fun presentListState(serieSeasons: List<Season>) {
        hideLoading()
        hideError()
        showList(serieSeasons)
    }

    override fun presentErrorState() {
        showError()
        hideLoading()
        hideList()
    }

    override fun presentLoadingState() {
        showLoading()
        hideError()
        hideList()
    }
    
    /**
     * Returns the mapped list as well as posting it, but the callers here ignore that return
     * value.
     */
    private fun showList(seasons: List<Season>): List<SeasonViewModel> {
        val list = seasons.map {SeasonViewModelMapper.map(it)}
        seasonListObservable.postValue(list)
        return list
    }

    private fun hideList() {
        seasonListObservable.postValue(emptyList())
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
}
