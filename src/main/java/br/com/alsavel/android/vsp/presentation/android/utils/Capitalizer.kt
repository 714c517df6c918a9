/*
 * Uppercases the first letter of every space-separated word, so "live news" becomes "Live News";
 * the other letters stay unchanged.
 */
package br.com.alsavel.android.vsp.presentation.android.utils

class Capitalizer {
    companion object {
        private const val DELIMITER = " "

        fun capitalizeWords(string: String): String {
            return string.split(DELIMITER)
                    .map {phrase -> phrase.capitalize() }
                    .joinToString(DELIMITER)
        }
    }
}
