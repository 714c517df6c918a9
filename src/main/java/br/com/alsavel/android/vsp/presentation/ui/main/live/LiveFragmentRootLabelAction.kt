/*
 * Shows the root warning card when it is not visible. A tap on the card opens an alert dialog, and
 * only that dialog's positive button reaches the presenter's onClickRootLabel, which runs inside
 * runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import android.view.View

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

class LiveFragmentRootLabelAction(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() {
        // A card that is already visible is left as it is, with its existing click listener.
        if (fragment.view!!.findViewById<CardView>(R.id.geofenceRootCard).visibility != View.VISIBLE) {
            fragment.showLabel(fragment.view!!.findViewById<CardView>(R.id.geofenceRootCard))
            fragment.view!!.findViewById<CardView>(R.id.geofenceRootCard).setOnClickListener {
                // setCancelable(false) keeps back presses and outside touches from closing the
                // dialog, so the button is its only exit. activity!! throws if the fragment is
                // detached when the tap happens.
                AlertDialog.Builder(fragment.activity!!, R.style.AppTheme_AlertDialogStyle)
                    .setCancelable(false)
                    .setTitle(fragment.resources.getString(R.string.root_message_title))
                    .setMessage(fragment.resources.getString(R.string.root_message_body))
                    .setPositiveButton(fragment.resources.getString(R.string.root_message_button_title),
                        { _: DialogInterface, _: Int ->
                            runOnBackground { fragment.presenter.onClickRootLabel() }
                        })
                    .create()
                    .show()
            }
        }
    }
}
