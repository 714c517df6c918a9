/*
 * Android fragment that handles both location requests. askGpsAccess asks for the fine-location
 * runtime permission, and askGpsActivation checks the device location settings through Play
 * Services, opening the system resolution dialog when it is needed. Each request stores its
 * callback in a field. The permission result handler calls the access callback only when the
 * permission is granted, and the two click handlers end the activation flow. Each callback is
 * cleared once its flow ends, so at most one caller waits per flow, and a new request replaces any
 * older one.
 */
package com.selvoro.globosatplay.geofencing.view

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.selvoro.globosatplay.core.fragment.StatelessFragment
import com.selvoro.globosatplay.geofencing.permission.check.data.AccessCallback
import com.selvoro.globosatplay.geofencing.permission.request.data.ActivationCallback
import com.selvoro.globosatplay.geofencing.permission.request.data.LocationPermissionRequester
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

open class LocationPermissionRequesterFragment: StatelessFragment(), LocationPermissionRequester {
    companion object {
        /**
         * The permission request and the settings resolution share this request code, and
         * onRequestPermissionsResult matches on it.
         */
        const val GPS_ACTIVATION_REQUEST_CODE = 0
    }

    /**
     * Pending caller of askGpsActivation, cleared by either click handler.
     */
    private var gpsActivationCallback: ActivationCallback? = null
    /**
     * Pending caller of askGpsAccess, cleared once its permission result arrives, whether granted
     * or not.
     */
    private var gpsAccessCallback: AccessCallback? = null

    override fun askGpsAccess(accessCallback: AccessCallback) {
        this.gpsAccessCallback = accessCallback
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            GPS_ACTIVATION_REQUEST_CODE
        )
    }

    override fun askGpsActivation(activationCallback: ActivationCallback) {
        this.gpsActivationCallback = activationCallback
        // If no activity is attached, nothing is checked, but the callback stays stored.
        activity?.let { activity ->
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // The intervals are in milliseconds, so 10000 is ten seconds and 5000 is five.
                interval = 10000
                fastestInterval = 5000
            }

            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val settingsClient = LocationServices.getSettingsClient(activity)

            settingsClient
                .checkLocationSettings(builder.build())
                .addOnCompleteListener { task ->
                    try {
                        // getResult rethrows an unmet settings check as ApiException; a satisfied
                        // check returns quietly.
                        task.getResult(ApiException::class.java)
                    } catch (exception: ApiException) {
                        handleException(exception, activity)
                    }
                }
        }
    }

    /**
     * Only RESOLUTION_REQUIRED on a resolvable exception starts the system dialog; any other
     * status code is ignored.
     */
    internal fun handleException(exception: ApiException, activity: Activity) {
        when (exception.statusCode) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> if (exception is ResolvableApiException) {
                // Location settings are not satisfied.
                // But could be fixed by showing the user a dialog.
                exception.startResolutionForResult(activity, GPS_ACTIVATION_REQUEST_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GPS_ACTIVATION_REQUEST_CODE
            && permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // grantResults runs parallel to permissions, so the same index gives this permission's
            // outcome.
            val index = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                gpsAccessCallback?.onGpsAccessPermitted()
            }
            gpsAccessCallback = null
        }
    }

    /**
     * Ends the activation flow by notifying the stored callback and then dropping it; a second
     * call does nothing.
     */
    fun onClickLocationAccessGranted() {
        gpsActivationCallback?.onGpsActivationPermitted()
        gpsActivationCallback = null
    }

    fun onClickLocationAccessDenied() {
        this.gpsActivationCallback = null
    }
}
