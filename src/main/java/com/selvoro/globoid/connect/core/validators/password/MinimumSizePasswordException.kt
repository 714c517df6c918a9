/*
 * Failure reported for blank passwords or ones shorter than 8 characters.
 */
package com.selvoro.globoid.connect.core.validators.password

class MinimumSizePasswordException(
    override val message: String = PasswordValidatorKeys.PASSWORD_MINIMUM_SIZE.key
) : Exception()
