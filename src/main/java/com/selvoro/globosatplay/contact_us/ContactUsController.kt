/*
 * Runs the contact-us screen as a ViewModel. On creation it loads subject options from remote
 * config into the presenter's spinner, and on resume it reports a screen view. The single-field
 * validate methods push each result to the presenter. Sending rechecks all three fields and stops
 * with an invalid-fields message if any fails. Otherwise it shows loading, posts the report on the
 * IO dispatcher, logs a click event, then returns to the main thread to show success or error and
 * hide loading.
 */
package com.selvoro.globosatplay.contact_us

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.contact_us.view.ContactUsPresenter
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactUsController(private val remoteConfigManager: RemoteConfigManager,
                          internal var presenter: ContactUsPresenter,
                          private val screenSender: ScreenSender,
                          private val eventSender: EventSender,
                          private val contactUsSender: ContactUsSender) : ViewModel() {

    fun onViewCreated() {
        fetchContactUsConfig()
    }

    fun onViewResumed() {
        screenSender.sendContactUsScreen()
    }

    fun sendContactUs(zapierProductID: String, email: String, subject: String, message: String, subjectPosition: Int) {
        if (!validateFields(email, subjectPosition, message)) {
            presenter.showInvalidFields()
            return
        }

        presenter.showLoading()

        viewModelScope.launch(Dispatchers.IO) {
            // The subject is sent as text, while subjectPosition is used only for validation.
            val contactUsReport = ContactUsReport(email, subject, message)

            val success = contactUsSender.postContactUsResponse(zapierProductID, contactUsReport)
            // The click event is sent whether the post succeeded or failed.
            eventSender.sendContactUsClickEvent()
            // The presenter drives the views, so its calls are switched to the main dispatcher
            // after the IO work.
            withContext(Dispatchers.Main) {
                if (success) {
                    presenter.showSendSuccess()
                } else {
                    presenter.showSendError()
                }
                presenter.hideLoading()
            }
        }
    }

    fun validateEmail(email: String) {
        val isEmailValid = ContactUsFieldsValidator.validateEmail(email)
        presenter.updateEmail(isEmailValid)
    }

    fun validateSubject(subjectPosition: Int) {
        val isSubjectValid = ContactUsFieldsValidator.validateSubject(subjectPosition)
        presenter.updateSubject(isSubjectValid)
    }

    fun validateMessage(message: String) {
        val isMessageValid = ContactUsFieldsValidator.validateMessage(message)
        presenter.updateMessage(isMessageValid)
    }

    private fun validateFields(email: String, subjectPosition: Int, message: String): Boolean {
        // The && chain stops at the first failing check, so later validators are skipped.
        return ContactUsFieldsValidator.validateEmail(email)
                && ContactUsFieldsValidator.validateSubject(subjectPosition)
                && ContactUsFieldsValidator.validateMessage(message)
    }

    private fun fetchContactUsConfig() {
        val contactUsConfig = remoteConfigManager.getContactUsConfig()
        presenter.showSpinner(contactUsConfig.subjectList)
    }
}
