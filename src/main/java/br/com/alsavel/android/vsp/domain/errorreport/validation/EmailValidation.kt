/*
 * Checks an email address with the shared EmailValidator instance from Apache Commons Validator,
 * returning true only for addresses it accepts.
 */
package br.com.alsavel.android.vsp.domain.errorreport.validation

import org.apache.commons.validator.routines.EmailValidator

internal object EmailValidation {

    fun isValid(email: String): Boolean {
        return EmailValidator.getInstance().isValid(email)
    }
}
