/*
 * Produces today's date from the system clock as a year-month-day string in the default locale.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.login

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NowFormatterImpl : NowFormatter {
    override fun formatNow(format: String): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
    }
}
