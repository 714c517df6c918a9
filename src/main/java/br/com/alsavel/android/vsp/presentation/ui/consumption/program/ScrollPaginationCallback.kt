/*
 * Asks the presenter to paginate through runOnBackground; no page is passed, so which page loads
 * is left to the presenter.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class ScrollPaginationCallback(private val activity: ProgramConsumptionActivity) : () -> Unit {

    override fun invoke() {
        runOnBackground {
            activity.presenter.paginate()
        }
    }
}
