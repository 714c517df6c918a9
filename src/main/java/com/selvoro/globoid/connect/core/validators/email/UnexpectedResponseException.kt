/*
 * Catch-all failure for lookup outcomes other than 200, 403 or 404.
 */
package com.selvoro.globoid.connect.core.validators.email

class UnexpectedResponseException(
    override val message: String = EmailValidatorKeys.EMAIL_UNHANDLED.key
) : Exception()
