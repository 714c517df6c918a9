package com.selvoro.video.player.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimezoneHelper {

    private val uncodedPlus = "\\+"
    private val encodedPlus = "%2B"
    private val encodedColon = "%3A"
    /**
     * Index 3 follows the sign and two hour digits, e.g. "+0300" becomes "+03%3A00".
     */
    private val colonPosition = 3

    /** Converts from ex: +0300 to ex: %2B03%3A00
     * “%2B” is just the “+” url encoded.
     * “%3A” is just the “:” url encoded.
     */
    private fun convertRFC822toISO8601(rfc822timezone: String): String {
        val timezoneBuilder = StringBuilder(rfc822timezone)
        timezoneBuilder.insert(colonPosition, encodedColon)
        // Only "+" is encoded; "-0300" becomes "-03%3A00".
        return uncodedPlus.toRegex().replace(timezoneBuilder, encodedPlus)
    }

    fun getISO8601Timezone(date: Calendar): String {
        // Locale.US keeps ASCII digits in the offset.
        val dateFormat = SimpleDateFormat("Z", Locale.US)
        dateFormat.calendar = date
        val timeStamp = dateFormat.format(date.time)
        return convertRFC822toISO8601(timeStamp)
    }
}
