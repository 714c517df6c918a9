/*
 * Builds an ErrorReportPresenter and everything its error-report flow needs: form validation, a
 * ReportError that combines several data managers with the app's version name, account lookup, the
 * app-review suppression use case and screen analytics. The version name is read once from the
 * package manager and shared by ReportError and the app-review use case. The caller supplies the
 * view and the two flags, which go to the presenter unchanged.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.errorreport

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.android.AndroidManager
import br.com.alsavel.android.vsp.data.manager.ip.IpManager
import br.com.alsavel.android.vsp.data.manager.zapier.ZapierManager
import br.com.alsavel.android.vsp.domain.errorreport.report.AppVersionRepository
import br.com.alsavel.android.vsp.domain.errorreport.report.ReportError
import br.com.alsavel.android.vsp.domain.errorreport.validation.ValidateForm
import br.com.alsavel.android.vsp.presentation.factory.data.manager.appreview.AppReviewManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.authentication.AuthManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.player.DeviceIdManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.root.RootManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.appreview.SetDontShowAppReviewOnFormSubmitFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.errorreport.SendReportErrorEventFactory
import br.com.alsavel.android.vsp.presentation.ui.errorreport.ErrorReportPresenter
import br.com.alsavel.android.vsp.presentation.ui.errorreport.ErrorReportView

object ErrorReportPresenterFactory {

    fun create(
        context: Context,
        view: ErrorReportView,
        isFromAppReview: Boolean,
        isTablet: Boolean
    ): ErrorReportPresenter {
        // Read from the installed package info; a null versionName becomes an empty string, so
        // consumers always get a non-null String.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        val formValidation = ValidateForm()
        // The Zapier product id is taken from a string resource; the other managers come from
        // their factories or are constructed here with this context.
        val reportError = ReportError(
            ZapierManager(context.getString(R.string.zapier_product_id)),
            IpManager(),
            RootManagerFactory.create(),
            object : AppVersionRepository {
                // The anonymous repository's getter returns the versionName captured above, so it
                // never rereads package info.
                override val appVersion: String
                    get() = versionName
            },
            AuthManagerFactory.create(),
            DeviceIdManagerFactory.create(),
            AndroidManager(context),
            SendReportErrorEventFactory.create()
        )
        val getAccount = GetAccountFactory.create()
        // Gets the same versionName as ReportError, plus an app review manager built with this
        // context.
        val setDontShowAppReviewOnFormSubmit = SetDontShowAppReviewOnFormSubmitFactory.create(
            versionName,
            AppReviewManagerFactory.create(context)
        )
        val sendScreen = SendScreenFactory.create()
        return ErrorReportPresenter(
            view,
            formValidation,
            reportError,
            getAccount,
            setDontShowAppReviewOnFormSubmit,
            isFromAppReview,
            isTablet,
            sendScreen
        )
    }
}
