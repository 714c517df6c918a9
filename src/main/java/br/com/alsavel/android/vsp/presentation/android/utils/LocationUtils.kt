/*
 * Helps an activity get location access. One method asks for the fine-location permission. The
 * other checks through Google Play services whether the device location settings meet a
 * high-accuracy request and, if they can be changed, shows the system dialog for it. Both use the
 * same request code, so results come back to the activity's permission and activity-result
 * callbacks with that code.
 */
package br.com.alsavel.android.vsp.presentation.android.utils

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import androidx.core.app.ActivityCompat
import android.util.Log

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

class LocationUtils {

    /**
     * The request code is 0; its setter is private and nothing here changes it.
     */
    var MY_PERMISSIONS_REQUEST_GPS: Int = 0
        private set

    fun requestLocationPermission(activity: Activity){
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), MY_PERMISSIONS_REQUEST_GPS)
    }

    fun displayLocationSettingsRequest(activity: Activity) {
        val googleApiClient = GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API).build()
        googleApiClient.connect()

        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The desired interval is 10000 ms and the fastest is 10 * 1000 / 2 = 5000 ms; these only
        // shape what the settings check asks for, since no updates are requested here.
        locationRequest.interval = 10000
        locationRequest.fastestInterval = (10 * 1000 / 2).toLong()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // The dialog is offered each time, without a never option.
        builder.setAlwaysShow(true)

        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback(object: ResultCallback<LocationSettingsResult> {
            override fun onResult(result: LocationSettingsResult) {
                val status = result.status
                // Disconnecting before the switch is enough, because the status alone starts the
                // resolution.
                googleApiClient.disconnect()
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SUCCESS ->
                        // All location settings are satisfied.
                        Log.i("GPS", "All location settings are satisfied.")

                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            Log.i("GPS", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ")
                            // The user's choice returns to the activity's onActivityResult under
                            // this request code.
                            status.startResolutionForResult(activity, MY_PERMISSIONS_REQUEST_GPS)
                        } catch (e: IntentSender.SendIntentException) {
                            // A failed launch is only logged, and no dialog appears.
                            Log.i("GPS", "PendingIntent unable to execute request.")
                        }

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.i("GPS", "Location settings are inadequate, and cannot be fixed here. Dialog not created.")
                }
            }
        })
    }
}
