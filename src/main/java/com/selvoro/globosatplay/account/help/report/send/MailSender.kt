package com.selvoro.globosatplay.account.help.report.send

import com.selvoro.globosatplay.account.help.report.Report

/**
 * Mail sender interface
 */
interface MailSender {
    /**
     * Creates MailSender instances.
     */
    interface Factory {
        fun make(): MailSender
    }

    /**
     * Send email from a data report object
     *
     * @param report the report object
     */
    fun send(report: Report)
}
