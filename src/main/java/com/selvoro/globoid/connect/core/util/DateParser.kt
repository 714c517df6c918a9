/*
 * Converts date strings between text patterns with SimpleDateFormat, building new formatters on
 * each call; the two converting methods always write their output in UTC.
 */
package com.selvoro.globoid.connect.core.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateParser {
    const val FORMAT_BRAZILIAN: String = "dd/MM/yyyy"
    const val FORMAT_ISO8601: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    @Throws(ParseException::class)
    fun toIso8601(
        date: String,
        dateMask: String = FORMAT_BRAZILIAN
    ): String {
        val inputFormat = SimpleDateFormat(dateMask, Locale.US)
        // Strict parsing throws ParseException for impossible dates, and the input is read in the
        // default time zone while the output below is UTC.
        inputFormat.isLenient = false
        val parsedDate = inputFormat.parse(date)

        val timeZone = TimeZone.getTimeZone("UTC")
        val outputFormat = SimpleDateFormat(FORMAT_ISO8601,  Locale.US)

        outputFormat.timeZone = timeZone
        return outputFormat.format(parsedDate)
    }

    @Throws(ParseException::class)
    fun formatter(
        date: String,
        originalDateFormat: String = FORMAT_ISO8601,
        newDateFormatter: String = FORMAT_BRAZILIAN
    ): String {
        val inputFormat = SimpleDateFormat(originalDateFormat, Locale.US)
        // Reading and writing both in UTC keeps the calendar fields unchanged, so
        // 2000-05-10T00:00:00Z becomes 10/05/2000 with the default patterns.
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        inputFormat.isLenient = false
        val parsedDate = inputFormat.parse(date)

        val timeZone = TimeZone.getTimeZone("UTC")
        val outputFormat = SimpleDateFormat(newDateFormatter, Locale.US)

        outputFormat.timeZone = timeZone
        return outputFormat.format(parsedDate)
    }

    fun toDate(date: String, dateFormat: String): Date {
        // Default leniency and time zone apply here, and a parse failure reaches the caller as
        // ParseException.
        val sdf = SimpleDateFormat(dateFormat, Locale.US)
        return sdf.parse(date)
    }
}
