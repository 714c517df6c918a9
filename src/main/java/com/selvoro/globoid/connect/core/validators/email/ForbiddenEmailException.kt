/*
 * Failure for an email that the lookup rejects with a 403.
 */
package com.selvoro.globoid.connect.core.validators.email

class ForbiddenEmailException(
    override val message: String = EmailValidatorKeys.EMAIL_FORBIDDEN.key
) : Exception()
