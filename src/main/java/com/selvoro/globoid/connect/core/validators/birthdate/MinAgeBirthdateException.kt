/*
 * Passed by validate when the computed age is below minAge.
 */
package com.selvoro.globoid.connect.core.validators.birthdate

class MinAgeBirthdateException(
    override val message: String = BirthdateValidatorKeys.BIRTHDATE_MIN_AGE.key
): Exception()
