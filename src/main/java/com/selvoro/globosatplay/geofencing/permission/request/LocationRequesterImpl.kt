/*
 * Drives location access as a chain: missing permission prompts for access, then for GPS
 * activation, and only then notifies the caller. Each prompt goes through a weakly held requester.
 * If it is gone, the step is silently skipped and the caller never hears back.
 */
package com.selvoro.globosatplay.geofencing.permission.request

import com.selvoro.globosatplay.geofencing.permission.check.data.AccessCallback
import com.selvoro.globosatplay.geofencing.permission.check.data.LocationPermissionChecker
import com.selvoro.globosatplay.geofencing.permission.check.data.LocationPermissionCheckerCallback
import com.selvoro.globosatplay.geofencing.permission.request.data.ActivationCallback
import com.selvoro.globosatplay.geofencing.permission.request.data.LocationPermissionRequester

import java.lang.ref.WeakReference

class LocationRequesterImpl(
    private val locationPermissionChecker: LocationPermissionChecker,
    locationPermissionRequester: LocationPermissionRequester?
    ): LocationRequester {

    /**
     * Stored by activateGps so the activation callback, which fires later, can reach the latest
     * caller.
     */
    private var locationPermissionCheckerCallback: LocationPermissionCheckerCallback? = null
    private val locationPermissionRequesterRef = WeakReference(locationPermissionRequester)
    /**
     * Only a flag kept for callers; nothing in this class reads it to change the flow.
     */
    private var gpsAlreadyDenied: Boolean = false

    override fun activateGps(locationPermissionCheckerCallback: LocationPermissionCheckerCallback) {
        this.locationPermissionCheckerCallback = locationPermissionCheckerCallback
        if (!locationPermissionChecker.isGpsAccessPermitted()) {
            locationPermissionRequesterRef.get()?.askGpsAccess(getAskGpsAccessCallback())
            return

        } else if (!locationPermissionChecker.isGpsOn()) {
            locationPermissionRequesterRef.get()?.askGpsActivation(getAskGpsActivationCallback())
            return
        }

        // Both checks passed, so the caller is notified synchronously without any prompt.
        locationPermissionCheckerCallback.onLocationAccessPermitted()
    }

    override fun setVerificationDisabled() {
        this.gpsAlreadyDenied = true
    }

    override fun isVerificationDisabled(): Boolean {
        return this.gpsAlreadyDenied
    }

    private fun getAskGpsAccessCallback(): AccessCallback {
        return object : AccessCallback {
            override fun onGpsAccessPermitted() {
                // After permission is granted the GPS state is not rechecked; activation is always
                // requested next.
                locationPermissionRequesterRef.get()?.askGpsActivation(getAskGpsActivationCallback())
            }
        }
    }

    private fun getAskGpsActivationCallback(): ActivationCallback {
        return object : ActivationCallback {
            override fun onGpsActivationPermitted() {
                locationPermissionCheckerCallback?.onLocationAccessPermitted()
            }
        }
    }

}
