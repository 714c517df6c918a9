package com.selvoro.globosatplay.core.extensions

import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Convert this String to Date based on the pattern informed.
 * @param pattern -> The pattern to build the date based on this String
 */
@Throws(ParseException::class)
fun String.toDate(pattern: String): Date =
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)!!

/**
 * Translate blank spaces at this String in underline
 */
fun String.spaceToUnderLine(): String = replace(" ", "_")

/**
 * Remove the accents and diacritical from the String.
 */
fun String.removeAccent(): String {
    val regex = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    // NFD splits accented letters into a base letter plus combining marks, which the regex then
    // strips: "ação" becomes "acao".
    val nfd = Normalizer.normalize(this, Normalizer.Form.NFD)
    return regex.matcher(nfd).replaceAll("")
}

/**
 * Remove the non-numerical characters from the version returned from endpoint.
 */
fun String.toVersion(): Int {
    // Keeps only the digits, so "1.2.3" gives 123; empty input returns 0.
    if (this.isEmpty()) return 0
    val regex = Pattern.compile("[^0-9]").matcher(this)
    // A string with no digits, or more digits than fit in an Int, makes parseInt throw
    // NumberFormatException.
    return Integer.parseInt(regex.replaceAll(""))
}
