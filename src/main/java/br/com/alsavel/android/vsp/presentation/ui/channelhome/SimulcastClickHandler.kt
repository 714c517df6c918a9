/*
 * Passes a simulcast click's track id to the channel presenter through runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class SimulcastClickHandler(
        private val activity: ChannelActivity
) : (Int) -> Unit {

    override fun invoke(trackId: Int) = runOnBackground {
        activity.presenter.onClickSimulcast(trackId)
    }
}
