/*
 * Receives the outcome of a report; ReportError implements it to hear from the repository and
 * forwards the result to the one its caller passed in.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

interface ReportErrorCallback {
    fun onReportSuccess()

    fun onReportFailure()
}
