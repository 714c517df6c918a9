/*
 * Hands each tapped list position to the presenter's onClickHighLight, wrapped in runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import br.com.alsavel.android.vsp.presentation.runOnBackground

class LiveFragmentAdapterItemClick(private val fragment: LiveFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        runOnBackground { fragment.presenter.onClickHighLight(position) }
    }
}
