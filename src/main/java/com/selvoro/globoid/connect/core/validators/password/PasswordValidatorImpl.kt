/*
 * Checks a password against length, space and character rules, and reports the first rule that
 * fails, or success, through the callback instead of a return value.
 */
package com.selvoro.globoid.connect.core.validators.password

import java.util.regex.Pattern

class PasswordValidatorImpl : PasswordValidator {

    override fun validate(password: String, callback: (Result<Unit>) -> Unit) = with(password) {
        val pattern = getPasswordPattern()
        val isBlank = isBlank()
        val isSmallerThanMinimumSize = length < 8
        // Accepted lengths are 8 to 14 inclusive, so a 15-character password already fails here.
        val isGreaterThanMaximumSize = length >= 15
        val isNotMatchingPattern = !pattern.matcher(this).matches()
        val hasWhitespaces = getHasWhitespaces()

        // Branch order picks the error: size first, then spaces, then pattern; e.g. a 20-character
        // password containing a space gets MaximumSizePasswordException.
        when {
            isBlank || isSmallerThanMinimumSize -> callback.invoke(Result.failure(MinimumSizePasswordException()))
            isGreaterThanMaximumSize -> callback.invoke(Result.failure(MaximumSizePasswordException()))
            hasWhitespaces -> callback.invoke(Result.failure(WhitespacesPasswordException()))
            isNotMatchingPattern -> callback.invoke(Result.failure(InvalidPasswordException()))
            else -> callback.invoke(Result.success(Unit))
        }
    }

    private fun getPasswordPattern(): Pattern {
        return Pattern.compile("^[A-Za-z0-9\\s!\"#\$%&‘()*+,,-_./:;<=>?@|\\\\{}\\[\\]]+")
    }

    /**
     * Only the plain space character counts; other whitespace is left to the pattern, whose class
     * includes \s.
     */
    private fun String.getHasWhitespaces() = contains(" ")
}
