/*
 * Defines the MVP roles for changing the password. The presenter submits a ChangePasswordForm, and
 * the view shows an error message for each form rule as well as the loading, success and error
 * states.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.changePassword

import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.ChangePasswordForm
import com.selvoro.globoid.connect.mobile.common.BaseView

interface ChangePasswordContracts {
    interface View : BaseView<Presenter> {
        fun showCurrentPasswordEmptyErrorMessage()
        /**
         * This message and the next one have no matching ChangePasswordException subtype, unlike
         * the other form errors.
         */
        fun showCurrentPasswordInvalidErrorMessage()
        fun showPasswordAlreadyUsedErrorMessage()
        fun showNewPasswordEmptyErrorMessage()
        fun showNewPasswordEqualsCurrentErrorMessage()
        fun showNewPasswordConfirmationEmptyErrorMessage()
        fun showNewPasswordConfirmationNotEqualsErrorMessage()
        fun showNewPasswordInvalidLengthErrorMessage()
        fun showContainer()
        fun showLoading()
        fun hideLoading()
        fun showSuccess()
        fun showError(changePasswordForm: ChangePasswordForm)
    }

    interface Presenter {
        suspend fun submitChangePassword(changePasswordForm: ChangePasswordForm)
        fun publishScreenViewEvent()
        fun publishHitEventChangePasswordSaveNewPassword()
    }

    interface Interactor {
        /**
         * Suspends; its failures reach the presenter as thrown exceptions.
         */
        suspend fun changePassword(changePasswordForm: ChangePasswordForm)
    }
}
