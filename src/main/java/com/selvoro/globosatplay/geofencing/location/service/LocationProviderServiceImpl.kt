/*
 * Gets one device location by starting fused-provider updates and suspending the caller until the
 * first non-null result arrives. That result resumes the coroutine once and stops the updates. A
 * SecurityException from starting updates becomes LocationNotAccessibleException. The same object
 * also answers permission and GPS-provider checks through a weakly held activity.
 */
package com.selvoro.globosatplay.geofencing.location.service

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper

import androidx.core.app.ActivityCompat

import com.selvoro.globosatplay.geofencing.Geolocation
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException
import com.selvoro.globosatplay.geofencing.permission.check.data.LocationPermissionChecker
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.lang.ref.WeakReference

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class LocationProviderServiceImpl(activity: Activity?) : LocationProviderService,
    LocationPermissionChecker {

    /**
     * Held weakly so this service does not by itself keep the activity alive; isGpsAccessPermitted
     * returns false once it is gone.
     */
    private val activityRef = WeakReference<Activity>(activity)

    private val client = LocationServices.getFusedLocationProviderClient(activity!!)

    @Throws(LocationNotAccessibleException::class)
    override suspend fun getLocation(): Geolocation = suspendCoroutine {
        try {
            val request = getLocationRequest()
            val callback = getLocationCallback(it)
            // Results arrive on the main looper, and the coroutine stays suspended until the
            // callback resumes it.
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (securityException: SecurityException) {
            // Without permission, the caller sees LocationNotAccessibleException rather than
            // SecurityException.
            it.resumeWith(Result.failure(LocationNotAccessibleException()))
        }
    }

    private fun getLocationRequest(): LocationRequest {
        return LocationRequest.create()
            .apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // Milliseconds: an update about every second, accepted as often as every half
                // second.
                interval = 1000
                fastestInterval = 500
            }
    }

    private fun getLocationCallback(continuation: Continuation<Geolocation>): LocationCallback {
        return object : LocationCallback() {
            private var resumed = false

            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result is skipped and updates continue until a non-null one arrives.
                locationResult ?: return

                val location = Geolocation(
                    latitude = locationResult.lastLocation.latitude,
                    longitude = locationResult.lastLocation.longitude
                )

                // Only the first result resumes the coroutine
                if (!resumed) {
                    continuation.resumeWith(Result.success(location))
                    resumed = true
                }

                // Removing itself after the first non-null result makes each getLocation call a
                // one-shot request.
                client.removeLocationUpdates(this)
            }
        }
    }

    override fun isGpsAccessPermitted(): Boolean {
        val activity = activityRef.get() ?: return false
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val granted = PackageManager.PERMISSION_GRANTED
        // Only fine location permission counts, so coarse permission alone yields false.
        return ActivityCompat.checkSelfPermission(activity, permission) == granted
    }

    override fun isGpsOn(): Boolean {
        val activity = activityRef.get()
        val manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
