/*
 * Adapts an episode ID from the UI into the presenter's onEpisodeSelected call, run through
 * runOnBackground; the ID is passed on unchanged.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class EpisodeSelectedCallback(private val activity: ProgramConsumptionActivity)
    : (Int) -> Unit {

    override fun invoke(episodeID: Int) {
        runOnBackground {
            activity.presenter.onEpisodeSelected(episodeID)
        }
    }
}
