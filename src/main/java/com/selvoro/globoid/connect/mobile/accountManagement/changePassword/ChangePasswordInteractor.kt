/*
 * Maps the screen's ChangePasswordForm onto the service's ChangePassword request and runs it, with
 * no checks of its own.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.changePassword

import com.selvoro.globoid.connect.accountManagement.changePassword.ChangePasswordService
import com.selvoro.globoid.connect.accountManagement.changePassword.request.ChangePassword
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model.ChangePasswordForm

/**
 * Sends a checked form to the change-password service; its errors reach the presenter as thrown.
 */
internal class ChangePasswordInteractor(
    private val changePasswordService: ChangePasswordService
) : ChangePasswordContracts.Interactor {

    override suspend fun changePassword(changePasswordForm: ChangePasswordForm) {
        // The arguments are positional: current password, new password, then confirmation.
        // Reordering ChangePassword's parameters would send the wrong values without a compile
        // error.
        changePasswordService.execute(
            ChangePassword(
                changePasswordForm.currentPassword,
                changePasswordForm.newPassword,
                changePasswordForm.newPasswordConfirmation
            )
        )
    }
}
