/*
 * Results of ValidateForm: SUCCESS when every check passes, otherwise the first field check that
 * failed.
 */
package br.com.alsavel.android.vsp.domain.errorreport.validation

enum class ValidationStatus {
    SUCCESS, INVALID_EMAIL, INVALID_SUBJECT, EMPTY_MESSAGE
}
