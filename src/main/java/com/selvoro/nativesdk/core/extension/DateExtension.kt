/*
 * Converts between Date and dd/MM/yyyy strings in the device's default locale, adds a year to a
 * date and compares two dates by calendar day. The format and parse helpers return null when they
 * fail.
 */
package com.selvoro.nativesdk.core.extension

import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateExtension {
    /**
     * Gives day/month/year with leading zeros, so 5 March 2024 becomes 05/03/2024.
     */
    fun formatDate(date: Date): String? {
        return try {
            var sdf = SimpleDateFormat("dd/MM/yyyy", getLocale())
            var dateToStore = sdf.format(date)
            println("Saved is: $dateToStore")
            dateToStore
        } catch (e: Exception) {
            Log.e("Data mal formatada", e.message!!)
            null
        }
    }

    /**
     * A null string returns null before any parsing, and text the pattern can't read also yields
     * null.
     */
    fun parseStringToDate(data: String?): Date? {
        val sdf = SimpleDateFormat("dd/MM/yyyy", getLocale())

        if (data == null) return null

        return try {
            val date = sdf.parse(data)
            println("Retrivied date from prefs is: $date")
            date
        } catch (e: ParseException) {
            Log.e("Data inválida", e.message!!)
            null
        }
    }

    /**
     * Calendar clamps the day when the target month is shorter, so 29/02/2024 becomes 28/02/2025.
     */
    fun datePlusOneYear(date: Date): Date {
        return java.util.Calendar.getInstance().apply {
            this.time = date
            add(Calendar.YEAR, 1)
        }.time.also {
            println("Saved date plus one year is: $it")
        }
    }

    /**
     * Time of day is ignored, and both dates are read in the default time zone.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendarFrom = java.util.Calendar.getInstance().apply {
            this.time = date1
        }
        val calendarTo = java.util.Calendar.getInstance().apply {
            this.time = date2
        }
        return calendarFrom.get(Calendar.YEAR) == calendarTo.get(Calendar.YEAR)
            && calendarFrom.get(Calendar.MONTH) == calendarTo.get(Calendar.MONTH)
            && calendarFrom.get(Calendar.DAY_OF_MONTH) == calendarTo.get(Calendar.DAY_OF_MONTH)
    }

    private fun getLocale(): Locale = Locale.getDefault()
}
