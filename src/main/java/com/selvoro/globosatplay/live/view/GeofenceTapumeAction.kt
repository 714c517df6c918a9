/*
 * Shows the geofence overlay: inflates its stub on first use, reports a screen view on every call,
 * and wires the first button to liveController's GPS activation and the second to
 * consumptionController's permission denial.
 */
package com.selvoro.globosatplay.live.view

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import com.selvoro.globosatplay.live.R

internal class GeofenceTapumeAction(private val fragment: LiveFragment) : () -> Unit {

    override fun invoke() {
        // The fragment must have a view, since requireView throws otherwise and there is no guard
        // here.
        fragment.requireView()
            .findViewById<ViewStub>(R.id.geofenceTapumeStub)
            ?.inflate()

        fragment.liveController.sendGeofenceScreenView()

        fragment.requireView()
            .findViewById<LinearLayout>(R.id.geofenceTapumeContainer)?.apply {
                findViewById<Button>(R.id.geofenceTapumeButton1)?.setOnClickListener {
                    fragment.liveController.onClickActivateGpsLocation()
                }

                findViewById<Button>(R.id.geofenceTapumeButton2)?.setOnClickListener {
                    fragment.consumptionController.onClickDenyGpsPermission()
                }

                visibility = View.VISIBLE
            }
    }

}
