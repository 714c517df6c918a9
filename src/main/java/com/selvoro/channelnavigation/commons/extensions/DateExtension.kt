/*
 * Formats a Date as 24-hour hours and minutes in the device locale, such as 14:05, building a new
 * formatter on each call.
 */
package com.selvoro.channelnavigation.commons.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val PATTERN_HOUR = "HH"
private const val PATTERN_MINUTE = "mm"

private const val PATTERN_MONTH = "MMMM"
private const val PATTERN_DAY = "dd"
private const val PATTERN_WEEK_DAY = "EEEE"

internal fun Date.format(): String {
    return SimpleDateFormat("$PATTERN_HOUR:$PATTERN_MINUTE", Locale.getDefault()).format(this)
}
