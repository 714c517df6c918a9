/*
 * Turns a Title into a DetailsViewModel through the mapper and publishes it, or an error flag, on
 * two LiveData streams that the view observes.
 */
package com.selvoro.globosatplay.details.view

import androidx.lifecycle.MutableLiveData

import com.selvoro.globosatplay.details.DetailsPresenter
import com.selvoro.globosatplay.titleentity.Title

class DetailsPresenterImpl(
    private val mapper: DetailsMapper
) : DetailsPresenter {

    private val detailsLiveData = MutableLiveData<DetailsViewModel>()
        get() = field
    private val errorLiveData = MutableLiveData<Boolean>()
        get() = field

    override fun presentTitleDetails(title: Title) {
        mapper.map(title).also {
            detailsLiveData.postValue(it)
            // The error flag is reset to false on each success, so an earlier error state is
            // cleared once details arrive.
            errorLiveData.postValue(false)
        }
    }

    override fun presentTitleDetailsError() {
        errorLiveData.postValue(true)
    }

    fun getDetailsObservable() = detailsLiveData
    fun getErrorObservable() = errorLiveData
}
