/*
 * Passed by validate when the birthdate or minBirthdate fails to parse.
 */
package com.selvoro.globoid.connect.core.validators.birthdate

class InvalidBirthdateException(
    override val message: String = BirthdateValidatorKeys.BIRTHDATE_INVALID.key
): Exception()
