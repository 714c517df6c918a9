/*
 * Failure reported for passwords of 15 or more characters.
 */
package com.selvoro.globoid.connect.core.validators.password

class MaximumSizePasswordException(
    override val message: String = PasswordValidatorKeys.PASSWORD_MAXIMUM_SIZE.key
) : Exception()
