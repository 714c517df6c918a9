/*
 * Callback that receives a season id to make current; SeasonHeaderViewHolder implements it for its
 * spinner.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

interface SeasonHeaderChangeListener {
    fun onSeasonChanged(seasonId: Int)
}
