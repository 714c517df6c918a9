/*
 * Checks a full name synchronously: empty input fails as required, a pattern mismatch fails as
 * invalid, and anything else succeeds.
 */
package com.selvoro.globoid.connect.core.validators.name

import java.util.regex.Pattern
import kotlin.Result

class NameValidatorImpl : NameValidator {

    override fun validate(name: String, callback: (Result<Unit>) -> Unit) {
        if (name.isEmpty()) {
            callback(Result.failure(RequiredNameException()))
            return
        }

        if (!isFullNameValid(name)) {
            callback(Result.failure(InvalidNameException()))
            return
        }

        callback(Result.success(Unit))
    }

    // Requires at least two words of two or more letters each.
    @Suppress("REGEX_DUPLICATE_CHARACTERS_GROUP", "MaxLineLength")
    private fun isFullNameValid(fullName: String): Boolean {
        val namePattern = "A-Za-zÁÉÍÓÚáéíóúÀÈÌÒÙàèìòùÂÊÎÔÛâêîôûÄËÏÖÜäëïöüÃÕãõÑñÿÝýçÇ?\\-'"
        // Leading spaces and trailing letters or spaces are allowed. "Ana Li " passes, but "Ana
        // Li" fails because the second word must follow exactly one whitespace character.
        val regex = Pattern.compile("^\\s*" + "[$namePattern]{2,}" + "\\s" + "[$namePattern]{2,}" + "[$namePattern ]*$")
        return regex.matcher(fullName).matches()
    }
}
