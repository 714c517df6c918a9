/*
 * Shows the rooted-device card with an animated layout change, inflating it on first use and
 * wiring its click to RootedLabelClickListener.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.TransitionManager
import androidx.cardview.widget.CardView
import android.view.ViewStub
import android.widget.LinearLayout
import br.com.alsavel.android.vsp.R

class ShowRootedLabel(val activity: ChannelActivity) : () -> Unit {
    override fun invoke() {
        TransitionManager.beginDelayedTransition(activity.findViewById<CoordinatorLayout>(R.id.root))
        // An inflated ViewStub removes itself from the layout, so this lookup is null after the
        // first call and the card is inflated only once.
        if (activity.findViewById<ViewStub>(R.id.geofenceRootCardStub) != null)
            activity.findViewById<ViewStub>(R.id.geofenceRootCardStub).inflate()
        activity.findViewById<CardView>(R.id.geofenceRootCard)
                .setOnClickListener(RootedLabelClickListener(this))
        // Top padding moves the channel content below the card.
        activity.findViewById<LinearLayout>(R.id.channelContent).setPadding(0,
                activity.resources.getDimension(R.dimen.channel_with_geofencing_margin_top).toInt(), 0, 0)
    }
}
