/*
 * Callbacks the report screen provides to show report text and to toggle its loading indicator.
 */
package com.selvoro.globosatplay.account.help.report.view

interface ReportView {
    fun update(reportInfo: String)
    fun hideLoading()
    fun showLoading()
}
