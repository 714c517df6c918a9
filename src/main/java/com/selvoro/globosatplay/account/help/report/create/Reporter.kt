/*
 * Contract for building a Report in a suspend call, with a factory for instances.
 */
package com.selvoro.globosatplay.account.help.report.create

import com.selvoro.globosatplay.account.help.report.Report

/**
 * Report factory
 */
interface Reporter {
    interface Factory {
        fun make(): Reporter
    }

    suspend fun makeReport(): Report
}
