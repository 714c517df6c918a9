/*
 * Holds the three password fields the user typed and checks them locally. It throws on the first
 * rule that fails, so a caller gets a single error per validation.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.changePassword.model

class ChangePasswordForm(
    val currentPassword: String,
    val newPassword: String,
    val newPasswordConfirmation: String
) {

    /**
     * Order matters: current password, then new password, then confirmation. An empty current
     * password is reported even when every other field is also wrong.
     */
    fun validate() {
        validateCurrentPassword()
        validateNewPassword()
        validateNewPasswordConfirmation()
    }

    private fun validateCurrentPassword() {
        if (currentPassword.isEmpty()) {
            throw CurrentPasswordEmptyException()
        }
    }

    private fun validateNewPassword() {
        when {
            newPassword.isEmpty() -> throw NewPasswordEmptyException()
            // Checked before length, so new and current both "abc" reports equals-current, not
            // invalid length.
            newPassword == currentPassword -> throw NewPasswordEqualsCurrentException()
            // Both bounds are inclusive: lengths 8 through 15 pass, while 7 or 16 throw.
            newPassword.length < NEW_PASSWORD_MIN_LENGTH || newPassword.length > NEW_PASSWORD_MAX_LENGTH -> {
                throw NewPasswordInvalidLengthException()
            }
        }
    }

    private fun validateNewPasswordConfirmation() {
        when {
            newPasswordConfirmation.isEmpty() -> throw NewPasswordConfirmationEmptyException()
            // Only reached once the new password has passed, since validateNewPassword throws
            // first.
            newPasswordConfirmation != newPassword -> throw NewPasswordConfirmationNotEqualsException()
        }
    }

    companion object {
        const val NEW_PASSWORD_MIN_LENGTH = 8
        const val NEW_PASSWORD_MAX_LENGTH = 15
    }

}
