/*
 * Contract for checking an email asynchronously, with the outcome delivered through a callback.
 */
package com.selvoro.globoid.connect.core.validators.email

import kotlin.Result

interface EmailValidator {
    fun validate(email: String, callback: (Result<Unit>) -> Unit)
}
