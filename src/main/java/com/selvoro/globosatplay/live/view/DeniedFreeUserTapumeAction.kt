/*
 * Shows the subscribers-only overlay on the live fragment, reusing the stub and views shared with
 * DeniedSubscriberTapumeAction. Each call inflates the stub once, sets the title and both button
 * labels, attaches FreeUserLoginClickListener and FreeUserKnowMoreClickListener, shows everything,
 * then registers the show event with liveController. The two callbacks are read only by those
 * listeners when a button is tapped.
 */
package com.selvoro.globosatplay.live.view

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import com.selvoro.globosatplay.live.R

internal class DeniedFreeUserTapumeAction(
    val fragment: LiveFragment,
    val firstButtonClickListener: (() -> Unit)?,
    val secondButtonClickListener: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // With no view, nothing is shown and no show event is registered.
        fragment.view?.let {
            fragment.requireView()
                .findViewById<ViewStub>(R.id.channelNotInPackageViewStub)
                ?.inflate()

            // Unlike the stub lookup, these lookups are not null-safe, so the inflated layout must
            // contain all four ids.
            fragment.requireView()
                .findViewById<View>(R.id.channelNotInPackageTapume).apply {
                    val tvTapumeTitle = findViewById<TextView>(R.id.channelNotInPackageTapumeTitle)
                    val btTapumeFirst = findViewById<Button>(R.id.channelNotInPackageTapumeButton1)
                    val btTapumeSecond = findViewById<Button>(R.id.channelNotInPackageTapumeButton2)

                    tvTapumeTitle.text = fragment.getString(R.string.subscribers_only)

                    btTapumeFirst.visibility = View.VISIBLE
                    val labelAssociate = fragment.getString(R.string.associate_service)
                    btTapumeFirst.text = labelAssociate
                    // The listener gets the label shown on the button, so the click event records
                    // that exact text.
                    btTapumeFirst.setOnClickListener(FreeUserLoginClickListener(labelAssociate, this@DeniedFreeUserTapumeAction))

                    val labelKnowMore = fragment.getString(R.string.know_more)
                    btTapumeSecond.text = labelKnowMore
                    btTapumeSecond.setOnClickListener(FreeUserKnowMoreClickListener(labelKnowMore, this@DeniedFreeUserTapumeAction))

                    btTapumeSecond.visibility = View.VISIBLE

                    visibility = View.VISIBLE

                    fragment.liveController.onShowDeniedSubscriberTapumeEventRegister()
                }
        }
    }

}
