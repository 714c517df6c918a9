/*
 * Gives the domain layer the location permission state, the GPS state and the device's last known
 * position from the fused location provider. getGPSLocation reports its result asynchronously. A
 * found location, a null location and a task failure each call the callback on a new thread. A
 * SecurityException raised while starting the request calls onFailure on the caller's thread
 * instead.
 */
package br.com.alsavel.android.vsp.data.manager.android

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat

import br.com.alsavel.android.vsp.domain.gps.LocationRepository
import br.com.alsavel.android.vsp.domain.gps.get.GPSLocation
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocationCallback

import com.google.android.gms.location.LocationServices

import java.lang.ref.WeakReference

class GeoFencingManager(context: Context) : LocationRepository {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun isLocationPermitted(): Boolean {
        return contextRef.get()?.let {
            // Checks only the fine location permission, so a grant of coarse location alone counts
            // as not permitted.
            return ActivityCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    override fun isGpsOn(): Boolean {
        val manager: LocationManager = contextRef.get()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @SuppressLint("MissingPermission")
    override fun getGPSLocation(callback: GetGPSLocationCallback) {
        try {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(contextRef.get()!!)
            // lastLocation returns the cached last fix without requesting a new one, so the
            // location can be null even when permission is granted, for example when no fix has
            // been cached yet.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
                Thread {
                    if (location != null) {
                        callback.onLocationFound(GPSLocation(location.latitude, location.longitude))
                    } else {
                        callback.onFailure()
                    }
                }.start()
            }.addOnFailureListener { error: Exception ->
                error.printStackTrace()
                Thread { callback.onFailure() }.start()
            }

        } catch (e: SecurityException) {
            e.printStackTrace()
            callback.onFailure()
        }
    }
}
