/*
 * Shows the channel-not-in-package overlay on the live fragment with the same stub, views and
 * button labels as DeniedFreeUserTapumeAction; only the title and the listener classes differ.
 * Each call inflates the stub if still present, sets the texts, attaches
 * SubscriberLoginClickListener and SubscriberKnowMoreClickListener, makes both buttons and the
 * container visible, and finally registers the show event.
 */
package com.selvoro.globosatplay.live.view

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import com.selvoro.globosatplay.live.R

internal class DeniedSubscriberTapumeAction(
    val fragment: LiveFragment,
    val firstButtonClickListener: (() -> Unit)?,
    val secondButtonClickListener: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        fragment.view?.let {
            // Once inflated, the stub is no longer in the hierarchy, so repeat calls skip
            // inflation and just refill the existing overlay.
            fragment.requireView()
                .findViewById<ViewStub>(R.id.channelNotInPackageViewStub)
                ?.inflate()

            fragment.requireView()
                .findViewById<View>(R.id.channelNotInPackageTapume).apply {
                    val tvTapumeTitle = findViewById<TextView>(R.id.channelNotInPackageTapumeTitle)
                    val btTapumeFirst = findViewById<Button>(R.id.channelNotInPackageTapumeButton1)
                    val btTapumeSecond = findViewById<Button>(R.id.channelNotInPackageTapumeButton2)

                    tvTapumeTitle.text = fragment.getString(R.string.channel_not_in_package)

                    btTapumeFirst.visibility =
                        View.VISIBLE
                    val labelAssociate = fragment.getString(R.string.associate_service)
                    btTapumeFirst.text = labelAssociate
                    // Each listener gets the label shown on its button, so the click event records
                    // that exact text.
                    btTapumeFirst.setOnClickListener(SubscriberLoginClickListener(labelAssociate, this@DeniedSubscriberTapumeAction))

                    val labelKnowMore = fragment.getString(R.string.know_more)
                    btTapumeSecond.text = labelKnowMore
                    btTapumeSecond.setOnClickListener(SubscriberKnowMoreClickListener(labelKnowMore, this@DeniedSubscriberTapumeAction))

                    btTapumeSecond.visibility =
                        View.VISIBLE
                    visibility = View.VISIBLE

                    fragment.liveController.onShowDeniedSubscriberTapumeEventRegister()
                }
        }
    }

}
