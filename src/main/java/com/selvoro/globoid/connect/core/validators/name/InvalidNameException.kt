/*
 * The message defaults to the NAME_INVALID key, "name_invalid".
 */
package com.selvoro.globoid.connect.core.validators.name

class InvalidNameException(
    override val message: String = NameValidatorKeys.NAME_INVALID.key
) : Exception()
