/*
 * Sends a finished Report and answers through the callback rather than a return value, so callers
 * continue their work inside the callback.
 */
package br.com.alsavel.android.vsp.domain.errorreport.report

interface ReportErrorRepository {
    fun reportError(report: Report, callback: ReportErrorCallback)
}
