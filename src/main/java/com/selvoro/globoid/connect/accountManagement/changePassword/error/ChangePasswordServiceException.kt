package com.selvoro.globoid.connect.accountManagement.changePassword.error

/**
 * Error thrown during a change password.
 */
open class ChangePasswordServiceException: Throwable()
