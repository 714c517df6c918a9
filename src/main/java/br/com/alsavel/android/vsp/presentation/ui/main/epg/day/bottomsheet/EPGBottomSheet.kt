/*
 * Builds the day picker in onViewCreated, adding one radio button per entry in days and checking
 * selectedDayId. Later checks go to an EPGBottomSheetDayCheckedListener that is given this sheet.
 * Callers must set listener, days and selectedDayId before the view is created, because they are
 * read only once.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.day.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.EPGDayViewModel

/**
 * The guide's days, one radio button each, whose view id is the day's id. Checking one reports
 * it to the listener and closes the sheet.
 */
class EPGBottomSheet : BottomSheetDialogFragment() {

    lateinit var listener: EPGBottomSheetListener
    var days: List<EPGDayViewModel> = emptyList()
    var selectedDayId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.bottom_sheet_epg_days, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = view.findViewById<RadioGroup>(R.id.epgDayRadioGroup)
        days.forEach { day ->
            group.addView(RadioButton(view.context).apply {
                // The view id is the day id, so group.check(selectedDayId) and the checked-change
                // callback both name a day by its id; with the default 0 and no day of that id, no
                // button is shown checked.
                id = day.id
                text = day.prettyDay
            })
        }
        group.check(selectedDayId)
        // The listener is attached after the pre-selection, so checking the current day here does
        // not fire it.
        group.setOnCheckedChangeListener(EPGBottomSheetDayCheckedListener(this))
    }
}
