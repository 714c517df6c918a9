/*
 * Callback that receives the checked radio button's view id as the day id.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.day.bottomsheet

interface EPGBottomSheetListener {

  fun onDaySelected(epgDayId: Int)

}
