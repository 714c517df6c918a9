package com.selvoro.globosatplay.contact_us

import org.apache.commons.validator.routines.EmailValidator

/**
 * Checks the contact form's fields; ContactUsController asks it before anything is sent.
 */
object ContactUsFieldsValidator {

    fun validateEmail(email: String): Boolean {
        return EmailValidator.getInstance().isValid(email.trim())
    }

    /**
     * Position 0 of the subject spinner is the hint, not a subject.
     */
    fun validateSubject(subjectPosition: Int): Boolean {
        return subjectPosition > 0
    }

    fun validateMessage(message: String): Boolean {
        return message.isNotBlank()
    }
}
