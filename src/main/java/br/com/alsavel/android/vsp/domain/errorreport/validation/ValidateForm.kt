/*
 * Checks the error-report form in a fixed order (email, then subject number, then message) and
 * returns the status for the first check that fails, or SUCCESS. with() stores the inputs and must
 * be called before execute().
 */
package br.com.alsavel.android.vsp.domain.errorreport.validation

import br.com.alsavel.android.vsp.domain.UseCase

class ValidateForm :  UseCase<ValidationStatus>(){

    private lateinit var email: String
    private lateinit var message: String
    /**
     * Defaults to 0, which lies outside the accepted range 1 to 6, so a subject that was never set
     * gives INVALID_SUBJECT.
     */
    private var subject = 0

    fun with(email: String, subject: Int, message: String): ValidateForm {
        this.email = email
        this.subject = subject
        this.message = message
        return this
    }

    /**
     * Only one problem is reported: with a bad email and an empty message, the result is
     * INVALID_EMAIL.
     */
    override fun execute(): ValidationStatus {
        if (!EmailValidation.isValid(email)) {
            return ValidationStatus.INVALID_EMAIL

        } else if (!SubjectValidation.isValid(subject)) {
            return ValidationStatus.INVALID_SUBJECT

        } else if (!MessageValidation.isValid(message)) {
            return ValidationStatus.EMPTY_MESSAGE
        }

        return ValidationStatus.SUCCESS
    }
}
