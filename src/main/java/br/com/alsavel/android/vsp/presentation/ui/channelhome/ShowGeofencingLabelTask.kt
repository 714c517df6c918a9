/*
 * Reveals the geofencing card with an animated transition and sends clicks on it to the channel
 * presenter. It also adds top padding to the channel content so the card has room.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.TransitionManager
import androidx.cardview.widget.CardView
import android.view.ViewStub
import android.widget.LinearLayout
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class ShowGeofencingLabelTask(private val activity: ChannelActivity) : () -> Unit {
    override fun invoke() {
        // The transition is started before the changes, so the stub inflation and the padding
        // change below are animated.
        TransitionManager.beginDelayedTransition(activity.findViewById<CoordinatorLayout>(R.id.root))
        // After its first inflation the stub is gone from the hierarchy, so the lookup returns
        // null and a repeat call skips inflating.
        activity.findViewById<ViewStub>(R.id.geofencingCardStub)?.inflate()
        activity.findViewById<CardView>(R.id.geofencingCard).setOnClickListener {
            runOnBackground { activity.presenter.onClickGeofencingLabel() }
        }
        activity.findViewById<LinearLayout>(R.id.channelContent).setPadding(0,
            activity.resources.getDimension(R.dimen.channel_with_geofencing_margin_top).toInt(), 0, 0)
    }

}
