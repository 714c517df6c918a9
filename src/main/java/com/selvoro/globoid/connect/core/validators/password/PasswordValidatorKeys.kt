/*
 * String keys used as the default messages of the password validation exceptions.
 */
package com.selvoro.globoid.connect.core.validators.password

enum class PasswordValidatorKeys(val key: String) {
    PASSWORD_INVALIDFORMAT(key = "password_invalid_format"),
    PASSWORD_MAXIMUM_SIZE(key = "password_maximum_size"),
    PASSWORD_MINIMUM_SIZE(key = "password_minimum_size")
}
