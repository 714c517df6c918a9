/*
 * Provides date helpers for the guide: day boundaries in the default time zone, locale-aware hour
 * and day labels, and relative labels (today, tomorrow, yesterday) from localized strings.
 * getRelativeDate ties these together. It measures whole days between midnights via
 * getMidnightMillis, then chooses weekday() plus a formatWeekDay variant, or
 * formatWeekDay/formatDay. formatByPattern works apart from the rest, reformatting date strings in
 * GMT.
 */
package com.selvoro.epga2.util.extension

import android.content.Context
import com.selvoro.epga2.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.text.capitalize

private const val PATTERN_HOUR = "HH"

private const val PATTERN_DAY = "dd"

private const val PATTERN_MONTH = "MMMM"

private const val PATTERN_WEEK_DAY = "EEEE"

private const val PATTERN_MINUTE = "mm"

/**
 * The quoted T and Z are literal text, so a trailing Z is matched as a character and does not set
 * the time zone.
 */
internal const val PATTERN_YYYY_MM_DD_HH_MM_SS_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/**
 * Quoted parts are literal. The result is the weekday name, day/month, the quoted word, the hour
 * followed by 'h', the minutes, and a final period.
 */
internal const val PATTERN_OUTPUT_ALTERNATIVE_TIME = "$PATTERN_WEEK_DAY, $PATTERN_DAY/MM 'às' $PATTERN_HOUR'h'$PATTERN_MINUTE."

/**
 * Fields are set on a calendar in the default zone, so the result is local midnight of the date's
 * day rather than UTC midnight.
 */
internal fun Date.getMidnightMillis(): Long {
    return Calendar.getInstance(currentTimeZone()).apply {
        time = this@getMidnightMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}

/**
 * Only hour and minute are set, so seconds and milliseconds keep the date's own values.
 */
internal fun Date.getOneMinuteForMidnightMillis(): Long {
    return Calendar.getInstance(currentTimeZone()).apply {
        time = this@getOneMinuteForMidnightMillis
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
    }.timeInMillis
}

/**
 * Both calendars use the default zone and locale, and day, month and year must all match.
 */
internal fun Date.isToday(): Boolean {
    val calendar: Calendar = Calendar.getInstance().apply {
        time = this@isToday
    }
    val todayCalendar = Calendar.getInstance()

    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    val today = todayCalendar.get(Calendar.DAY_OF_MONTH)
    val todayMonth = todayCalendar.get(Calendar.MONTH)
    val todayYear = todayCalendar.get(Calendar.YEAR)

    return (day == today) && (month == todayMonth) && (todayYear == year)
}

/**
 * The zone is read on every call, so a change to the device zone is picked up by later calls.
 */
internal fun currentTimeZone(): TimeZone = TimeZone.getDefault()

internal fun Long.toZonedDate(): Date {
    val calendar = Calendar.getInstance(currentTimeZone())
    calendar.timeInMillis = this
    return calendar.time
}

internal fun nowMillis(): Long {
    val calendar = Calendar.getInstance(currentTimeZone())
    calendar.timeInMillis = System.currentTimeMillis()
    return calendar.timeInMillis
}

internal fun Date.formatHour(context: Context): String {
    val locale: Locale = context.resources.configuration.locale
    // HH is the 24-hour clock, so 2:05 pm formats as 14:05.
    val format = SimpleDateFormat("$PATTERN_HOUR:$PATTERN_MINUTE", locale)
    return format.format(this)
}

internal fun Date.formatDay(context: Context): String {
    val locale: Locale = context.resources.configuration.locale
    val format = SimpleDateFormat(PATTERN_WEEK_DAY, locale)
    return format.format(this)
}

internal fun Date.formatWeekDay(context: Context): String {
    val locale: Locale = context.resources.configuration.locale
    val format = SimpleDateFormat("$PATTERN_WEEK_DAY, $PATTERN_DAY $PATTERN_MONTH", locale)
    // Only the first character is uppercased, which matters for locales whose weekday names are
    // lowercase.
    return format.format(this).capitalize()
}

/**
 * The given label comes first, followed by a comma and then the day and month, for example a
 * "tomorrow" label followed by ", 05" and the month name.
 */
internal fun Date.formatWeekDay(weekDay: String, context: Context): String {
    val locale: Locale = context.resources.configuration.locale
    val format = SimpleDateFormat("$PATTERN_DAY $PATTERN_MONTH", locale)
    val formatWeekDay = weekDay.plus(", ${format.format(this)}")
    return formatWeekDay.capitalize()
}

/**
 * Rounding absorbs a daylight-saving hour: a 23- or 25-hour gap between midnights still counts as
 * one day. The clamp to ±2 sends every date further than one day away to the else branch, so a
 * date three days ahead becomes 2.
 */
internal fun Date.getRelativeDate(context: Context, weekDayComplete: Boolean = true): String {
    val calendarToday = Calendar.getInstance()
    val calendarDate = Calendar.getInstance().apply {
        timeInMillis = this@getRelativeDate.time
    }

    // Whole days between the two dates, so month and year boundaries count correctly
    val differenceBetweenDay = Math.round(
        (calendarDate.time.getMidnightMillis() - calendarToday.time.getMidnightMillis()).toDouble() /
            TimeUnit.DAYS.toMillis(1)
    ).coerceIn(-2L, 2L).toInt()

    val date = Date(time)
    // A difference of 0, 1 or -1 maps to today, tomorrow or yesterday through weekday(). When
    // weekDayComplete is true, the day and month are added after the label.
    return if (differenceBetweenDay in -1..1) {
        val weekDay = weekday(context, differenceBetweenDay)
        if (weekDayComplete) date.formatWeekDay(weekDay, context)
        else weekDay
    } else {
        if (weekDayComplete) date.formatWeekDay(context)
        else date.formatDay(context)
    }
}

/**
 * This mutates the receiver, so repeated calls on the same calendar accumulate days. An amount of
 * 0 returns its current instant.
 */
internal fun Calendar.dayInMillis(amount: Int = 0): Long {
    this.add(Calendar.DATE, amount)
    return this.timeInMillis
}

/**
 * Formats a string containing a date and time to the specified patterns.
 *
 * @param patternInput the input pattern.
 * @param patternOutput the output pattern.
 * @param context the context.
 * @return string: the formatted string for the output pattern
 */
internal fun String.formatByPattern(patternInput: String?, patternOutput: String?, context: Context): String {
    // Both formats use GMT, so the parsed instant is printed without a zone shift. A null pattern
    // becomes an empty pattern, and a ParseException yields an empty string.
    return try {
        val defaultTimeZone = TimeZone.getTimeZone("GMT")
        val outputFormat = SimpleDateFormat(patternOutput.orEmpty(), context.resources.configuration.locale).apply {
            timeZone = defaultTimeZone
        }
        val inputFormat = SimpleDateFormat(patternInput.orEmpty(), context.resources.configuration.locale).apply {
            timeZone = defaultTimeZone
        }
        val date = inputFormat.parse(this)
        outputFormat.format(date ?: "")
    } catch (parseException: ParseException) {
        ""
    }
}

/**
 * Any quantity other than 0 or 1 yields the yesterday string. Each call builds resources for the
 * current locale.
 */
internal fun weekday(context: Context, quantity: Int): String {
    return when (quantity) {
        0 -> {
            context.getLocalizedResources().getString(R.string.epga2_today)
        }
        1 -> {
            context.getLocalizedResources().getString(R.string.epga2_tomorrow)
        }
        else -> {
            context.getLocalizedResources().getString(R.string.epga2_yesterday)
        }
    }
}
