/*
 * Forwards each radio-group check to the bottom sheet's listener as a day id, then schedules the
 * sheet's dismissal.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.day.bottomsheet

import android.widget.RadioGroup
import br.com.alsavel.android.vsp.R

internal class EPGBottomSheetDayCheckedListener(private val sheet: EPGBottomSheet) : RadioGroup.OnCheckedChangeListener {

  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    sheet.listener.onDaySelected(checkedId)
    // Throws if the sheet has no view; the dismissal runs on the UI thread after 300 ms.
    sheet.view!!.findViewById<RadioGroup>(R.id.epgDayRadioGroup).postDelayed(DismissRunnable(), 300)
  }

  inner class DismissRunnable : Runnable {
    override fun run() {
      sheet.dismiss()
    }
  }

}
