/*
 * Drives the change-password screen: a submitted form is checked locally first, and only a form
 * that passes reaches the interactor on the IO dispatcher. Each local validation failure or
 * service failure becomes one view call naming the error. A successful change hides loading and
 * shows success. The view and interactor are fixed at construction, and no other state is kept
 * between calls. Analytics events go straight to the global EventBus publisher rather than through
 * the view or interactor.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.changePassword

import com.selvoro.globoid.connect.accountManagement.changePassword.error.PasswordAlreadyUsedException
import com.selvoro.globoid.connect.accountManagement.changePassword.error.PasswordValidationException
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.ChangePasswordException
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.ChangePasswordForm
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.CurrentPasswordEmptyException
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.NewPasswordConfirmationEmptyException
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.NewPasswordConfirmationNotEqualsException
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.NewPasswordEmptyException
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.NewPasswordEqualsCurrentException
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.NewPasswordInvalidLengthException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePasswordPresenter(
    private val view: ChangePasswordContracts.View,
    private val interactor: ChangePasswordContracts.Interactor
) : ChangePasswordContracts.Presenter {

    /**
     * Validation runs before loading is shown or any service work starts, so an invalid form never
     * reaches the interactor. This catch only covers ChangePasswordException; service errors are
     * handled inside performChangePassword instead.
     */
    override suspend fun submitChangePassword(changePasswordForm: ChangePasswordForm) {
        try {
            changePasswordForm.validate()
            performChangePassword(changePasswordForm)
        } catch (changePasswordException: ChangePasswordException) {
            handleChangePasswordException(changePasswordException)
        }
    }

    /**
     * Both publish methods hand a fixed event type to the shared publisher and touch no view
     * state.
     */
    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD)
    }

    override fun publishHitEventChangePasswordSaveNewPassword() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_SAVE_NEW_PASSWORD)
    }

    private fun handleChangePasswordException(changePasswordFormException: ChangePasswordException) {
        // Only the first failing check from validate arrives here, so at most one field message is
        // shown per submit. A ChangePasswordException subtype not listed below matches no branch
        // and produces no view call.
        when (changePasswordFormException) {
            is CurrentPasswordEmptyException -> view.showCurrentPasswordEmptyErrorMessage()
            is NewPasswordEmptyException -> view.showNewPasswordEmptyErrorMessage()
            is NewPasswordEqualsCurrentException -> view.showNewPasswordEqualsCurrentErrorMessage()
            is NewPasswordInvalidLengthException -> view.showNewPasswordInvalidLengthErrorMessage()
            is NewPasswordConfirmationEmptyException -> view.showNewPasswordConfirmationEmptyErrorMessage()
            is NewPasswordConfirmationNotEqualsException -> view.showNewPasswordConfirmationNotEqualsErrorMessage()
        }
    }

    /**
     * Loading is shown before switching threads and hidden on both the success path and the
     * GloboIDConnectException path, before the result is reported.
     */
    internal suspend fun performChangePassword(changePasswordForm: ChangePasswordForm) {
        view.showLoading()
        try {
            // The interactor call runs on Dispatchers.IO. withContext suspends until it finishes
            // and then resumes on the caller's dispatcher, so the view calls that follow run
            // there.
            withContext(Dispatchers.IO) { interactor.changePassword(changePasswordForm) }
            view.hideLoading()
            view.showSuccess()
        } catch (globoIDConnectException: GloboIDConnectException) {
            view.hideLoading()
            handleChangePasswordServiceException(changePasswordForm, globoIDConnectException)
        }
    }

    private fun handleChangePasswordServiceException(
        changePasswordForm: ChangePasswordForm,
        exception: GloboIDConnectException
    ) {
        // Branches on the wrapped cause, not the exception itself. The two known password errors
        // first restore the container and then show their specific message. A null or unrecognised
        // cause falls to showError with the submitted form.
        when (exception.cause) {
            is PasswordAlreadyUsedException -> {
                view.showContainer()
                view.showPasswordAlreadyUsedErrorMessage()
            }
            is PasswordValidationException -> {
                view.showContainer()
                view.showCurrentPasswordInvalidErrorMessage()
            }
            else -> view.showError(changePasswordForm)
        }
    }
}
