/*
 * This is the screen contract the error-report presenter drives: reading fields, loading, alerts
 * and exits. The subject comes back as an Int code.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

interface ErrorReportView {
    fun showToast(message: String)
    fun showLoading()
    fun hideLoading()
    fun showReportSuccessAlert()
    fun showReportFailureAlert()
    fun getEmail(): String
    fun getSubject(): Int
    fun getMessage(): String
    fun finishErrorReport()
    fun loadNonLoggedInitialProfileState()
    fun loadLoggedInitialProfileState()
    fun setEmail(email: String)
}
