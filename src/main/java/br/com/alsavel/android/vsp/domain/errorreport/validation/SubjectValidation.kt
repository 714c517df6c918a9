/*
 * Accepts a subject number only within the inclusive range 1 to 6, so 0 and 7 both fail.
 */
package br.com.alsavel.android.vsp.domain.errorreport.validation

internal object SubjectValidation {

    fun isValid(subject: Int): Boolean {
        return subject in 1..6
    }
}
