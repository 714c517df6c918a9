package com.selvoro.globoid.connect.accountManagement.changePassword.error

/**
 * Error thrown during a change password that is repeated of a list of used old password.
 */
class PasswordAlreadyUsedException: ChangePasswordServiceException()
