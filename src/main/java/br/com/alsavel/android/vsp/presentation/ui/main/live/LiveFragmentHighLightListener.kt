/*
 * Passes a highlighted position to the presenter's onHighLight inside runOnBackground, and in the
 * same call moves the adapter's highlight to it.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import br.com.alsavel.android.vsp.presentation.runOnBackground

class LiveFragmentHighLightListener(private val fragment: LiveFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        runOnBackground { fragment.presenter.onHighLight(position) }
        fragment.adapter.updateHighLightPosition(position)
    }
}
