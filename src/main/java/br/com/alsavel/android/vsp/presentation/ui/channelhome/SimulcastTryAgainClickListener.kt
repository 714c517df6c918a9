/*
 * Sends a click on the try-again panel to the presenter's onClickSimulcastTryAgain, passing the
 * call to runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import android.view.View
import br.com.alsavel.android.vsp.presentation.runOnBackground

class SimulcastTryAgainClickListener(private val showSimulcastTryAgain: ShowSimulcastTryAgain) : View.OnClickListener {
    override fun onClick(view: View) {
        runOnBackground { showSimulcastTryAgain.activity.presenter.onClickSimulcastTryAgain() }
    }
}
