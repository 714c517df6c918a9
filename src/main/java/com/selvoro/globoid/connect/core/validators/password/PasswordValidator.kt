/*
 * Checks a password and reports success or a failure through callback.
 */
package com.selvoro.globoid.connect.core.validators.password

interface PasswordValidator {
    fun validate(password: String, callback: (Result<Unit>) -> Unit)
}
