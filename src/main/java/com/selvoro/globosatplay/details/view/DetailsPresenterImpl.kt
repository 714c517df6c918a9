package com.selvoro.globosatplay.details.view

import androidx.lifecycle.MutableLiveData

import com.selvoro.globosatplay.details.DetailsPresenter
import com.selvoro.globosatplay.titleentity.Title

class DetailsPresenterImpl(
    private val mapper: DetailsMapper
) : DetailsPresenter {

    private val detailsObserver = MutableLiveData<DetailsViewModel>()
        get() = field
    private val errorObserver = MutableLiveData<Boolean>()
        get() = field

    /**
     * A successful map posts the view model first, then posts false to clear any earlier error.
     */
    override fun presentTitleDetails(title: Title) {
        mapper.map(title).also {
            detailsObserver.postValue(it)
            errorObserver.postValue(false)
        }
    }

    override fun presentTitleDetailsError() {
        errorObserver.postValue(true)
    }

    /**
     * Callers observe these LiveData objects; postValue lets the present methods run on any
     * thread.
     */
    fun getDetailsObservable() = detailsObserver
    fun getErrorObservable() = errorObserver
}
