/*
 * Turns a domain EpgDay into a view model labelled with the day of month and the long Portuguese
 * month name. The label is prefixed with today, yesterday or tomorrow wording when one applies.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.day

import br.com.alsavel.android.vsp.domain.epg.date.EpgDay

import java.util.Calendar
import java.util.Locale

class EPGDayViewModelMapper {

    companion object {

        fun from(epgDay: EpgDay): EPGDayViewModel {
            val date = epgDay.date
            // A day without a date cannot be labelled, so it throws instead.
            if (date == null) throw Exception("Epg Day Without date")

            val day = date.get(Calendar.DAY_OF_MONTH)
            val now = Calendar.getInstance()
            val today = now.get(Calendar.DAY_OF_MONTH)
            val currentMonth = now.get(Calendar.MONTH)
            val currentYear = now.get(Calendar.YEAR)
            val monthOfSelectedDate = date.get(Calendar.MONTH)

            var prefix = ""

            // Days are compared only by day of month within the current month and year. A day 31
            // of the previous month seen on the 1st gets no "Ontem" prefix.
            if (currentMonth == monthOfSelectedDate && currentYear == date.get(Calendar.YEAR)) {
                when {
                    day == today -> prefix += "Hoje, "
                    day == today - 1 -> prefix += "Ontem, "
                    day == today + 1 -> prefix += "Amanhã, "
                }
            }

            val label = "$prefix$day de ${date.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale("pt", "BR"))}"


            return EPGDayViewModel(epgDay.id, label, date)
        }
    }

}
