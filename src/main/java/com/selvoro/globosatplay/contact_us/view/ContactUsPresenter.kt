/*
 * Contract the contact form logic uses to fill the subject spinner, publish per-field validity and
 * toggle send feedback and loading.
 */
package com.selvoro.globosatplay.contact_us.view

import com.selvoro.globosatplay.remoteconfig.models.RemoteConfigContactUsSubject

interface ContactUsPresenter {

    fun showSpinner(remoteConfigSubjectList: List<RemoteConfigContactUsSubject>)

    fun updateEmail(isValid: Boolean)
    fun updateSubject(isValid: Boolean)
    fun updateMessage(isValid: Boolean)
    fun showSendError()
    fun showSendSuccess()
    fun showInvalidFields()
    fun showLoading()
    fun hideLoading()
}
