/*
 * Turns free text into a lowercase slug made of ASCII letters, digits, underscores and dashes. A
 * null or empty input gives an empty string.
 */
package br.com.alsavel.android.vsp.domain.analytics

import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

object Slug {

    private const val EMPTY = ""
    private val NON_LATIN = Pattern.compile("[^\\w-]")
    private val NON_WHITESPACE = Pattern.compile("[\\s]")
    private val NON_ASCII = Pattern.compile("[^\\p{ASCII}]+")
    private val NON_MULTIPLE_DASHES = Pattern.compile("(-)\\1+")

    fun slugfy(input: String?): String {
        if (input == null || input.isNullOrEmpty()) return EMPTY

        val result = input.trim { it <= ' ' }
        // Each whitespace character becomes its own dash, so "a  b" gives "a--b", which the last
        // step collapses to "a-b".
        val nowhitespace = NON_WHITESPACE.matcher(result).replaceAll("-")
        // NFKD splits accented letters into a base letter plus a combining mark, and the next step
        // drops that mark: "Olá" becomes "Ola".
        val normalized = Normalizer.normalize(nowhitespace, Normalizer.Form.NFKD)
        val non_ascii = NON_ASCII.matcher(normalized).replaceAll(EMPTY)
        // Without the UNICODE flag, \w matches only [a-zA-Z0-9_], so any other symbols are
        // removed.
        val non_latin = NON_LATIN.matcher(non_ascii).replaceAll(EMPTY)

        return NON_MULTIPLE_DASHES.matcher(non_latin).replaceAll("-").toLowerCase(Locale.ENGLISH)
    }
}
