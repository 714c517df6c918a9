/*
 * Passed by validate when the birth year is not after minBirthdate's year.
 */
package com.selvoro.globoid.connect.core.validators.birthdate

class MinBirthdateException(
    override val message: String = BirthdateValidatorKeys.BIRTHDATE_MIN.key
): Exception()
