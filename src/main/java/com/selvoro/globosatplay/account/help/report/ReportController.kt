/*
 * Loads a report on a background thread and shows its presented text in the view, then mails that
 * same report when asked. The view is held weakly, so loading is skipped if the view has already
 * been collected.
 */
package com.selvoro.globosatplay.account.help.report

import com.selvoro.globosatplay.account.help.report.create.Reporter
import com.selvoro.globosatplay.account.help.report.send.MailSender
import com.selvoro.globosatplay.account.help.report.view.ReportView

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReportController(
    view: ReportView?,
    private val reporter: Reporter,
    private val mailSender: MailSender
) {
    private lateinit var report: Report
    private val viewRef = WeakReference(view)

    /**
     * The loading and update calls on the view run on the IO dispatcher thread, not the main
     * thread.
     */
    fun onViewCreated() = GlobalScope.launch(Dispatchers.IO) {
        viewRef.get()?.let { view: ReportView ->
            view.showLoading()
            val info = getReportInfo()
            view.update(info)
            view.hideLoading()
        }
    }

    suspend fun getReportInfo(): String {
        // This is the only place report is set. Calling sendReport before it runs sends nothing.
        report = reporter.makeReport()
        val presenter = ReportPresenter()
        // The text shown to the user comes from ReportPresenter, while sendReport later mails the
        // Report object itself.
        return presenter.present(report)
    }

    fun sendReport() {
        if (!::report.isInitialized) return
        mailSender.send(report)
    }
}
