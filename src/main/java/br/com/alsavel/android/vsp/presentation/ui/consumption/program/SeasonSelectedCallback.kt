/*
 * Passes a season ID to the presenter's onSeasonSelected through runOnBackground, unchanged and
 * without checking it.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class SeasonSelectedCallback(private val activity: ProgramConsumptionActivity) : (Int) -> Unit {

    override fun invoke(seasonId: Int) {
        runOnBackground {
            activity.presenter.onSeasonSelected(seasonId)
        }
    }
}
