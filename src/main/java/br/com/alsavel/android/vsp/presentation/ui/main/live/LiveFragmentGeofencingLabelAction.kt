/*
 * When the geofencing card is not visible, shows it through the fragment's showLabel and makes
 * tapping it call the presenter's onClickGeofencingLabel inside runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import androidx.cardview.widget.CardView
import android.view.View

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

class LiveFragmentGeofencingLabelAction(private val fragment: LiveFragment) : () -> Unit {

    override fun invoke() {
        // A card that is already visible is left alone, so repeated calls while it is shown do
        // nothing.
        if (fragment.view!!.findViewById<CardView>(R.id.geofencingCard).visibility != View.VISIBLE) {
            fragment.showLabel(fragment.view!!.findViewById<CardView>(R.id.geofencingCard))
            fragment.view!!.findViewById<CardView>(R.id.geofencingCard).setOnClickListener {
                runOnBackground { fragment.presenter.onClickGeofencingLabel() }
            }
        }
    }
}
