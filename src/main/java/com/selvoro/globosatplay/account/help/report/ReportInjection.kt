/*
 * Builds a ReportController for a report fragment. It creates the platform helper and location
 * provider from the fragment's activity, then uses factories to build the reporter, which takes
 * the shared AuthManager instance, and the mail sender. make needs the fragment to still be
 * reachable and to implement ReportView, because it unwraps the weak reference with !! and casts
 * it.
 */
package com.selvoro.globosatplay.account.help.report

import com.selvoro.globosatplay.account.help.report.create.Reporter
import com.selvoro.globosatplay.account.help.report.create.ReporterImpl
import com.selvoro.globosatplay.account.help.report.send.MailSender
import com.selvoro.globosatplay.account.help.report.send.MailSenderImpl
import com.selvoro.globosatplay.account.help.report.view.ReportFragment
import com.selvoro.globosatplay.account.help.report.view.ReportView
import com.selvoro.globosatplay.android.Android
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.geofencing.location.LocationProvider

import java.lang.ref.WeakReference

class ReportInjection(reportFragment: ReportFragment?) {

    private val fragmentRef = WeakReference(reportFragment)

    /**
     * The helper and the provider are created once per injection, so every controller from make
     * shares them.
     */
    private val android: Android = Android.make(fragmentRef.get()?.activity)

    private val provider = LocationProvider.Builder()
        .setActivity(reportFragment?.activity)
        .build()

    private val reporterFactory = object : Reporter.Factory {
        override fun make() =
            ReporterImpl(AuthManager.instance, android, provider)
    }

    private val mailSenderFactory = object : MailSender.Factory {
        override fun make() = MailSenderImpl(android)
    }

    /**
     * Each call returns a new controller with a new reporter and a new mail sender.
     */
    fun make() = ReportController(
        fragmentRef.get()!! as ReportView,
        reporterFactory.make(),
        mailSenderFactory.make()
    )

}
