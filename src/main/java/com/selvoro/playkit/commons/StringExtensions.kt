package com.selvoro.playkit.commons

import java.text.Normalizer

fun String.takeIfNotEmpty(): String? {
    return if (isNotEmpty()) this else null
}

/**
 * Removes all accents from the given string.
 */
fun String.unaccent(): String {
    // NFD splits accented letters into base plus marks; the ASCII filter drops the marks and any
    // other non-ASCII.
    val decomposed = Normalizer.normalize(this, Normalizer.Form.NFD)
    return Regex("[^\\p{ASCII}]").replace(decomposed, "")
}
