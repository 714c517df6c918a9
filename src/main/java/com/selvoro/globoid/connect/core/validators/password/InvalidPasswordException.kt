/*
 * Failure reported when a password has characters outside the allowed pattern.
 */
package com.selvoro.globoid.connect.core.validators.password

class InvalidPasswordException(
    override val message: String = PasswordValidatorKeys.PASSWORD_INVALIDFORMAT.key
) : Exception()
