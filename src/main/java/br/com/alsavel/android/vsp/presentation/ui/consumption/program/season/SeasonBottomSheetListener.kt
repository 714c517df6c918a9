/*
 * Callback that receives the id of a season picked from a bottom sheet.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

interface SeasonBottomSheetListener {
    fun onSeasonSelected(seasonId: Int)
}
