/*
 * Message keys that the email validation exceptions use as their default messages, one per failure
 * kind.
 */
package com.selvoro.globoid.connect.core.validators.email

enum class EmailValidatorKeys(val key: String) {
    EMAIL_DUPLICATE("email_duplicate"),
    EMAIL_UNHANDLED("email_unhandled"),
    EMAIL_FORBIDDEN("email_forbidden"),
    EMAIL_REQUIRED("email_required"),
    EMAIL_INVALID("email_invalid")
}
