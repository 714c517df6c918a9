/*
 * Checks a name and reports success or a failure through callback.
 */
package com.selvoro.globoid.connect.core.validators.name

interface NameValidator {
    fun validate(name: String, callback: (Result<Unit>) -> Unit)
}
