/*
 * Holds the selected EPG day and pushes it to a weakly held view. onViewCreated must run first
 * because it initializes selectedDay, which onChangeDayClicked reads. Every handler calls
 * showEpgDays.execute() again.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.day

import br.com.alsavel.android.vsp.domain.epg.date.EpgDay
import br.com.alsavel.android.vsp.domain.epg.date.ShowEpgDays

import java.lang.ref.WeakReference

class EPGDaysPresenter constructor(view: EPGDayView, private val showEpgDays: ShowEpgDays) {

    /**
     * The view is held weakly, so calls are skipped silently once it has been collected.
     */
    private val viewRef: WeakReference<EPGDayView> = WeakReference(view)

    private lateinit var selectedDay: EpgDay

    fun onViewCreated() {
        val days = showEpgDays.execute()
        // The second day is the default, so execute must return at least two days.
        selectedDay = days[1]
        viewRef.get()?.setSelectedDay(EPGDayViewModelMapper.from(selectedDay))
    }

    fun onChangeDayClicked() {
        val days = showEpgDays.execute().map { EPGDayViewModelMapper.from(it) }
        viewRef.get()?.showDays(days, selectedDay.id)
    }

    fun onDaySelected(selectedDayId: Int) {
        // An unknown id leaves the selection unchanged and updates nothing.
        showEpgDays.execute().firstOrNull { it.id == selectedDayId }?.let { selectedDay ->
            this.selectedDay = selectedDay
            viewRef.get()?.setSelectedDay(EPGDayViewModelMapper.from(selectedDay))
        }
    }

}
