/*
 * Runs the error-report form: it sets up an analytics screen, fills in the e-mail from the
 * account, checks the form, sends it and picks where to go after the result alert. The view is
 * held weakly, so a view call is skipped once the view has been collected. The screen is only set
 * in init and is sent in onViewCreated, so init must run first.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.appreview.SetDontShowAppReviewOnFormSubmit
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.errorreport.report.ReportError
import br.com.alsavel.android.vsp.domain.errorreport.report.ReportErrorCallback
import br.com.alsavel.android.vsp.domain.errorreport.validation.ValidateForm
import br.com.alsavel.android.vsp.domain.errorreport.validation.ValidationStatus
import java.lang.ref.WeakReference

class ErrorReportPresenter(
    view: ErrorReportView,
    private val validateForm: ValidateForm,
    private val reportError: ReportError,
    private val getAccount: GetAccount,
    private val setDontShowAppReviewOnFormSubmit: SetDontShowAppReviewOnFormSubmit,
    private val isFromAppReview: Boolean,
    private val isTablet: Boolean,
    private val sendScreen: SendScreen
) : ReportErrorCallback {

    private val viewRef: WeakReference<ErrorReportView> = WeakReference(view)
    /**
     * This is set only by the account callback. It stays false until that callback answers, so an
     * alert tapped earlier takes the non-logged path.
     */
    private var isLogged = false

    init {
        sendScreen.with(ScreenFactory.createErrorReport())
    }

    fun onViewCreated() {
        sendScreen.execute()
        getAccount.with(object : GetAccountCallback {
            override fun onGetAccountSuccess(accountEntity: Account) {
                // If the profile has no e-mail, the field is filled with an empty string.
                viewRef.get()?.setEmail(accountEntity.user.profile.email ?: "")
                isLogged = true
            }

            override fun onGetAccountFailure() {
                isLogged = false
            }
        }).execute()
    }

    fun onClickSend() {
        viewRef.get()?.let { view ->
            view.showLoading()
            val email = view.getEmail()
            val subject = view.getSubject()
            val message = view.getMessage()
            // Each failing status shows its toast and ends the loading started above. SUCCESS
            // leaves loading on until onReportSuccess or onReportFailure, because the presenter
            // itself is the report callback.
            when (validateForm.with(email, subject, message).execute()) {
                ValidationStatus.INVALID_EMAIL -> {
                    viewRef.get()?.showToast("E-mail inválido.")
                    viewRef.get()?.hideLoading()
                }
                ValidationStatus.INVALID_SUBJECT -> {
                    viewRef.get()?.showToast("Campo assunto obrigatório.")
                    viewRef.get()?.hideLoading()
                }
                ValidationStatus.EMPTY_MESSAGE -> {
                    viewRef.get()?.showToast("Campo mensagem obrigatório.")
                    viewRef.get()?.hideLoading()
                }
                ValidationStatus.SUCCESS -> {
                    val mappedSubject = SubjectMapper.from(view.getSubject())
                    reportError.with(email, mappedSubject, message, this).execute()
                }
            }
        }
    }

    override fun onReportSuccess() {
        viewRef.get()?.hideLoading()
        viewRef.get()?.showReportSuccessAlert()
    }

    override fun onReportFailure() {
        viewRef.get()?.hideLoading()
        viewRef.get()?.showReportFailureAlert()
    }

    fun onClickAlertSent() {
        // Only a tablet not opened from app review stays on screen, and it resets to the profile
        // state that matches isLogged. For example, isFromAppReview=true on a tablet first marks
        // the app review as not to be shown, then finishes.
        if (!isFromAppReview && isTablet) {
            if (isLogged) {
                viewRef.get()?.loadLoggedInitialProfileState()
            } else {
                viewRef.get()?.loadNonLoggedInitialProfileState()
            }
        } else {
            if (isFromAppReview) {
                setDontShowAppReviewOnFormSubmit.execute()
            }
            viewRef.get()?.finishErrorReport()
        }
    }
}
