/*
 * Failure for an empty email, checked before any format test.
 */
package com.selvoro.globoid.connect.core.validators.email

class RequiredEmailException(
    override val message: String = EmailValidatorKeys.EMAIL_REQUIRED.key
) : Exception()
