/*
 * Forwards screen commands to a weakly held ContactUsView and publishes each field's validity
 * through its own LiveData. Spinner entries come from SubjectListMapper, with the optional hint
 * placed first, so index 0 is the hint whenever one is given. Once the view has been collected,
 * every view call does nothing.
 */
package com.selvoro.globosatplay.contact_us.view

import androidx.lifecycle.MutableLiveData
import com.selvoro.globosatplay.contact_us.mapper.SubjectListMapper
import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigContactUsSubject
import java.lang.ref.WeakReference

class ContactUsPresenterImpl(
    private val contactUsHint: String?,
    contactUsView: ContactUsView?
) : ContactUsPresenter {

    /**
     * Keeps the presenter from holding the view alive; get() can return null, which turns each
     * forwarding call into a no-op.
     */
    private val viewRef = WeakReference(contactUsView)

    /**
     * postValue works from any thread, but if several values are posted before the main thread
     * runs, observers see only the last one.
     */
    val emailObservable = MutableLiveData<Boolean>()
    val subjectObservable = MutableLiveData<Boolean>()
    val messageObservable = MutableLiveData<Boolean>()

    override fun showSpinner(remoteConfigSubjectList: List<RemoteConfigContactUsSubject>) {
        var subjectsArray = SubjectListMapper.map(remoteConfigSubjectList)

        // Place the hint at the beginning of the array if it's not null
        contactUsHint?.let { subjectsArray = arrayOf(it) + subjectsArray }

        viewRef.get()?.buildSpinner(subjectsArray)
    }

    override fun updateEmail(isValid: Boolean) {
        emailObservable.postValue(isValid)
    }

    override fun updateSubject(isValid: Boolean) {
        subjectObservable.postValue(isValid)
    }

    override fun updateMessage(isValid: Boolean) {
        messageObservable.postValue(isValid)
    }

    override fun showSendError() {
        viewRef.get()?.showSendError()
    }

    override fun showSendSuccess() {
        viewRef.get()?.showSendSuccess()
    }

    override fun showInvalidFields() {
        viewRef.get()?.showInvalidFields()
    }

    override fun showLoading() {
        viewRef.get()?.showLoading()
    }

    override fun hideLoading() {
        viewRef.get()?.hideLoading()
    }
}
