/*
 * Forwards a click on the rooted-device card to the activity's presenter, passing the call to
 * runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import android.view.View
import br.com.alsavel.android.vsp.presentation.runOnBackground

class RootedLabelClickListener(private val showRootedLabel: ShowRootedLabel): View.OnClickListener {
    override fun onClick(view: View) {
        runOnBackground { showRootedLabel.activity.presenter.onClickGeofenceRootLabel() }
    }
}
