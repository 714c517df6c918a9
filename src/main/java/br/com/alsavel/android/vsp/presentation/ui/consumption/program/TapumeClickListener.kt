/*
 * Click listener that ignores which view was clicked and forwards every click to the presenter's
 * onClickTapume through runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.view.View
import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class TapumeClickListener(private val activity: ProgramConsumptionActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        runOnBackground {
            activity.presenter.onClickTapume()
        }
    }
}
