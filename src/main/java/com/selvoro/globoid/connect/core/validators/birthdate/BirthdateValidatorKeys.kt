/*
 * Names each birthdate validation error by the string held in key.
 */
package com.selvoro.globoid.connect.core.validators.birthdate

enum class BirthdateValidatorKeys(val key: String) {
    BIRTHDATE_INVALID("birthdate_invalid"),
    BIRTHDATE_MIN_AGE("birthdate_min_age"),
    BIRTHDATE_MIN("birthdate_min"),
    BIRTHDATE_REQUIRED("birthdate_required")
}
