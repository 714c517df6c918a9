/*
 * Passes a click on the current-content header to the fragment's presenter, handing the call to
 * runOnBackground instead of running it inside onClick.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.view.View

import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class CurrentHeaderClickListener(private val fragment: EPGContentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        runOnBackground { fragment.presenter.currentHeaderClicked() }
    }
}
