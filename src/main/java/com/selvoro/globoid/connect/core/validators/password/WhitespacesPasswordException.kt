/*
 * Failure reported when a password contains a space, sharing the invalid-format key.
 */
package com.selvoro.globoid.connect.core.validators.password

class WhitespacesPasswordException(
    override val message: String = PasswordValidatorKeys.PASSWORD_INVALIDFORMAT.key
) : Exception()
