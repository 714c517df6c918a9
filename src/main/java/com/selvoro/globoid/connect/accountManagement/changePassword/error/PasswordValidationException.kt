package com.selvoro.globoid.connect.accountManagement.changePassword.error

/**
 * Error thrown during a change password that is not valid against the password rules.
 */
class PasswordValidationException: ChangePasswordServiceException()
