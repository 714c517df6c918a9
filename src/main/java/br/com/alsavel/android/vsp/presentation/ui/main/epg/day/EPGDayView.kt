/*
 * Contract the day presenter drives: show the selected day, or the day list.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.day

interface EPGDayView {

    fun setSelectedDay(epgDayViewModel: EPGDayViewModel)
    fun showDays(epgDayViewModels: List<EPGDayViewModel>, selectedDayId: Int)

}
