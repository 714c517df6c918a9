/*
 * Forwards a program selection to the presenter's onProgramSelected through runOnBackground, the
 * same call the tablet metadata title click makes.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class ProgramSelectedCallback(private val activity: ProgramConsumptionActivity) : () -> Unit {

    override fun invoke() {
        runOnBackground {
            activity.presenter.onProgramSelected()
        }
    }
}
