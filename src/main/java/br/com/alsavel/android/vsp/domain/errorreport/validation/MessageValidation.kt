/*
 * Accepts a message only if non-whitespace text remains after trimming: "  " fails, " a " passes.
 */
package br.com.alsavel.android.vsp.domain.errorreport.validation

internal object MessageValidation {

    fun isValid(message: String): Boolean {
        return !message.trim().isEmpty()
    }
}
