/*
 * Season list for the header, plus the id to preselect, or null for none.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

data class SeasonHeaderViewModel(
    val items: List<SeasonItemViewModel>,
    val selectedSeasonId: Int?
)
