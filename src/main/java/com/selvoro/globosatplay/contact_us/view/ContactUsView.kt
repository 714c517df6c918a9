/*
 * Screen side of the contact form, which ContactUsPresenterImpl drives through a weak reference.
 */
package com.selvoro.globosatplay.contact_us.view

interface ContactUsView {

    fun buildSpinner(subjectsArray: Array<String>)

    fun showSendSuccess()
    fun showSendError()
    fun showInvalidFields()
    fun showLoading()
    fun hideLoading()
}
