/*
 * Date and time helpers: pattern-based parsing and formatting through SimpleDateFormat, dates
 * relative to now, elapsed-time differences and weekday names in the pt-BR locale. The millisecond
 * constants and Int.hours and Int.minutes convert units. addGMT shifts a millisecond value by the
 * negated offset of the default time zone, and the five-minute and five-hour helpers build on it.
 * Several helpers use the shared GMT TIME_ZONE and LOCALE_BR.
 */
package com.selvoro.playkit.commons

import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

const val MINUTE_MILLIS = 60 * 1000L
const val HOUR_MILLIS = 60 * MINUTE_MILLIS
const val SECOND_MILLIS = 1_000L
const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
const val PATTERN_YYYY_MM_DD_UNDERLINE = "yyyy_MM_dd"
const val PATTERN_YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss"
const val PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"
const val PATTERN_YYYY_MM_DD_T_HH_MM_SS_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
const val PATTERN_DD_MMM_YYYY = "dd MMM yyyy"
const val PATTERN_DD_MMM_YYYY_WITH_BAR = "dd/MM/yyyy"
const val PATTERN_HH_MM = "HH:mm"

val TIME_ZONE: TimeZone = TimeZone.getTimeZone("GMT")
val LOCALE_BR = Locale("pt", "BR")

/*
* Return date formatting by pattern
* Default return current date
* */

fun String?.formatByPattern(
    pattern: String,
    timeZone: TimeZone? = null,
    locale: Locale = Locale.getDefault()
): Date? {
    // A null receiver gives null, but text that fails to parse gives the current date, so a
    // non-null result does not prove the text matched the pattern.
    return this?.let {
        try {
            // A new formatter per call; with no timeZone argument it uses the default zone.
            val fmt = SimpleDateFormat(pattern, locale)
            if (timeZone != null) {
                fmt.timeZone = timeZone
            }
            fmt.parse(it)
        } catch (e: ParseException) {
            Date()
        }
    }
}

fun Date?.formatByPattern(
    pattern: String,
    timeZone: TimeZone? = null,
    locale: Locale = Locale.getDefault()
): String? {
    return try {
        val fmt = SimpleDateFormat(pattern, locale)
        if (timeZone != null) {
            fmt.timeZone = timeZone
        }
        // The formatter is built even for a null receiver; null in gives null out.
        this?.let { fmt.format(it) }
    } catch (e: ParseException) {
        null
    }
}

/**
 * Replaces the receiver's own time and returns that same instance, so its earlier value plays no
 * part; the other three helpers below work the same way.
 */
fun Date.fiveMinutesAgo(): Date {
    time = System.currentTimeMillis().addGMT() - 5.minutes()
    return this
}

fun Date.fiveMinutesFromNow(): Date {
    time = System.currentTimeMillis().addGMT() + 5.minutes()
    return this
}

fun Date.fiveHoursAgo(): Date {
    time = System.currentTimeMillis().addGMT() - 5.hours()
    return this
}

fun Date.fiveHoursFromNow(): Date {
    time = System.currentTimeMillis().addGMT() + 5.hours()
    return this
}

/**
 * Moves by calendar days in GMT, and a negative days value moves forward; 2 days back from the
 * 10th at 03:00 GMT gives the 8th at 03:00 GMT.
 */
fun Date.daysAgo(days: Int): Date {
    val calendar = Calendar.getInstance(TIME_ZONE, LOCALE_BR)
    calendar.time = this
    calendar.add(Calendar.DAY_OF_YEAR, days * (-1))
    return calendar.time
}

/**
 * Whole days from the receiver to now, truncated toward zero: 47 hours ago gives 1, and a future
 * date gives zero or less.
 */
fun Date.differenceDays(): Long {
    val today = Calendar.getInstance()
    val currentDate = today.time
    val difference = currentDate.time - this.time
    return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)
}

fun Date.sevenDaysBefore(): Date {
    val calendar = Calendar.getInstance(TIME_ZONE)
    calendar.time = this
    calendar.add(Calendar.DAY_OF_YEAR, -7)
    return calendar.time
}

/**
 * The receiver is ignored: it starts from now in the default zone, moves to the last day of the
 * current month and keeps the current time of day.
 */
fun Calendar.lastDayOfMonth(): Calendar {
    val today = Calendar.getInstance()
    today.set(Calendar.YEAR, today.get(Calendar.YEAR))
    today.set(Calendar.MONTH, today.get(Calendar.MONTH))
    val last = today.getActualMaximum(Calendar.DAY_OF_MONTH)
    today.set(Calendar.DATE, last)
    return today
}

/**
 * Negates the default zone's raw offset plus DST savings, using DST only when now is in daylight
 * time; in a UTC−3 zone without DST, 10,800,000 ms is added.
 */
fun Long.addGMT(): Long {
    val calendar = GregorianCalendar(LOCALE_BR)
    val timeZone = calendar.timeZone
    val dst = if (timeZone.inDaylightTime(Date())) timeZone.dstSavings else 0
    return this + ((timeZone.rawOffset + dst) * -1)
}

fun Date.isToday(): Boolean = DateUtils.isToday(time)

/**
 * Adding one day and testing for today matches a receiver on the calendar day before today.
 */
fun Date.isYesterday(): Boolean = DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)

/**
 * Truncated whole hours from receiver to now: 150 minutes ago gives 2, and future dates give zero
 * or less.
 */
fun Date.hoursDiff(): Int {
    val now = Date().time
    return ((now - time) / HOUR_MILLIS).toInt()
}

fun Date.minutesDiff(): Int {
    val now = Date().time
    return ((now - time) / MINUTE_MILLIS).toInt()
}

/**
 * Weekday of now in the default zone, named in the pt-BR locale; null if getDisplayName rejects
 * its arguments.
 */
fun weekDay(): String? {
    return try {
        Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, LOCALE_BR)
    } catch (ex: IllegalArgumentException) {
        null
    }
}

fun weekDay(date: Date): String? {
    return try {
        Calendar.getInstance().apply { time = date }.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.LONG,
            LOCALE_BR
        )
    } catch (ex: IllegalArgumentException) {
        null
    }
}

/**
 * Returns milliseconds as Int: 5.hours() is 18,000,000 and 5.minutes() is 300,000.
 */
fun Int.hours(): Int = this * 60 * 60 * 1000

fun Int.minutes(): Int = this * 60 * 1000
