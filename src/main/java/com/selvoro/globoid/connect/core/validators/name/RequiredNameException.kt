/*
 * The message defaults to the NAME_REQUIRED key, "name_required".
 */
package com.selvoro.globoid.connect.core.validators.name

class RequiredNameException(
    override val message: String = NameValidatorKeys.NAME_REQUIRED.key
) : Exception()
