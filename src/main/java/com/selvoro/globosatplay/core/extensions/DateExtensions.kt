package com.selvoro.globosatplay.core.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Convert a [Date] object in [String] using [pattern]
 *
 * @param pattern -> The desired pattern
 * @return [String] formated or empty if throws [ParseException]
 */
fun Date.toString(pattern: String): String = try {
    // Uses the device's default locale, so month and day names vary by device; a new formatter is
    // built on each call.
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)
} catch (e: ParseException) {
    ""
}
