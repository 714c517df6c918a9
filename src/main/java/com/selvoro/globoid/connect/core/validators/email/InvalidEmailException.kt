/*
 * Failure for a non-empty email that fails the format pattern.
 */
package com.selvoro.globoid.connect.core.validators.email

class InvalidEmailException(
    override val message: String = EmailValidatorKeys.EMAIL_INVALID.key
) : Exception()
