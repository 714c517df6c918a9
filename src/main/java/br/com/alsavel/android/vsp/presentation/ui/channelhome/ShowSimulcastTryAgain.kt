/*
 * Displays the try-again panel after a failed simulcast load, inflating its stub the first time
 * and routing clicks to SimulcastTryAgainClickListener.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.ViewStub
import br.com.alsavel.android.vsp.R

class ShowSimulcastTryAgain(val activity: ChannelActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ViewStub>(R.id.simulcastTryAgainStub)?.inflate()
        // Set on every call, since the panel may already be inflated from an earlier failure.
        activity.findViewById<ConstraintLayout>(R.id.tryAgain).visibility = View.VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.tryAgain)
                .setOnClickListener(SimulcastTryAgainClickListener(this))
    }
}
