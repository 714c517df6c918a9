/*
 * Checks a birthdate typed as dd/MM/yyyy against a configured minimum year and minimum age, and
 * reports the outcome through a callback instead of a return value. configure only stores the two
 * limits in a Validator. validate then runs the checks in this order: empty, parse, year, age, and
 * the first that fails decides which exception is passed.
 */
package com.selvoro.globoid.connect.core.validators.birthdate

import com.selvoro.globoid.connect.core.util.DateParser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class BirthdateValidator {

    fun configure(
        minAge: Int,
        minBirthDate: String
    ): Validator {
        return Validator(minAge, minBirthDate)
    }

    internal class Validator(
        private val minAge: Int,
        private val minBirthdate: String
    ) {


        fun validate(
            birthdate: String,
            callback: (Result<Unit>) -> Unit
        ) {
            // Only the empty string counts as missing, so blank text such as a space goes on to
            // parsing and fails as InvalidBirthdateException.
            if (birthdate.isEmpty()) {
                callback(Result.failure(RequiredBirthdateException()))
                return
            }

            parseToDate(birthdate) { dateResult ->
                val exception = dateResult.exceptionOrNull()
                if (exception == null) {
                    val date = dateResult.getOrThrow()
                    when {
                        // This runs inside parseToDate's try, so a malformed minBirthdate reaches
                        // the caller as InvalidBirthdateException, not as a year or age failure.
                        !isValidYear(date) -> {
                            callback(Result.failure(MinBirthdateException()))
                        }
                        getAge(date) < this.minAge -> {
                            callback(Result.failure(MinAgeBirthdateException()))
                        }
                        else -> {
                            callback(Result.success(Unit))
                        }
                    }
                } else {
                    callback(Result.failure(exception))
                }
            }
        }

        private fun isValidYear(birthdate: Date): Boolean {
            val calendar = Calendar.getInstance()
            // minBirthdate must be in FORMAT_ISO8601. A ParseException here is caught in
            // parseToDate.
            val minBirthDate = DateParser.toDate(this.minBirthdate, DateParser.FORMAT_ISO8601)
            calendar.time = minBirthDate
            val minYear = calendar.get(Calendar.YEAR)

            val birthdateCalendar = Calendar.getInstance()
            birthdateCalendar.time = birthdate
            val userYear = birthdateCalendar.get(Calendar.YEAR)

            // The comparison is strictly greater: with a minBirthdate in 1900, a birthdate in 1900
            // fails and one in 1901 passes, and month and day are ignored.
            return userYear > minYear
        }

        private fun getAge(birthdate: Date): Int {
            val dob = Calendar.getInstance()
            val today = Calendar.getInstance()
            dob.time = birthdate

            var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
            // The year difference drops by one until today's day of year reaches the birth's day
            // of year, and it is kept on the birthday itself.
            if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                age--
            }
            // Returns completed years. For example, born 10/05/2000 and checked on
            // 01/01/2020: 20 - 1 = 19.
            return age
        }

        private fun parseToDate(
            birthdate: String,
            callback: (Result<Date>) -> Unit
        ) {
            try {
                val format = SimpleDateFormat(DateParser.FORMAT_BRAZILIAN, Locale.getDefault())
                // Strict parsing rejects dates such as 31/02/2000 instead of rolling them into
                // March.
                format.isLenient = false
                callback(Result.success(format.parse(birthdate)))
            } catch (e: ParseException) {
                callback(Result.failure(InvalidBirthdateException()))
            }
        }
    }
}
