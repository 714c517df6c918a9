/*
 * Duplicate-email failure, sent when the lookup answers 200.
 */
package com.selvoro.globoid.connect.core.validators.email

class ExistingUserException(
    override val message: String = EmailValidatorKeys.EMAIL_DUPLICATE.key
) : Exception()
