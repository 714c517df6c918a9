/*
 * Declares a location source with a suspending fetch and two synchronous reads of the last stored
 * fix. Its Builder holds the given activity weakly. At build time it creates the service from that
 * activity, wraps the service in a checker, and joins both with the in-memory repository into one
 * implementation.
 */
package com.selvoro.globosatplay.geofencing.location

import android.app.Activity
import com.selvoro.globosatplay.geofencing.Geolocation
import com.selvoro.globosatplay.geofencing.location.repository.MemoryLocationRepository
import com.selvoro.globosatplay.geofencing.location.service.LocationProviderServiceImpl
import com.selvoro.globosatplay.geofencing.permission.check.LocationCheckerImpl
import java.lang.ref.WeakReference

interface LocationProvider {
    @Throws(LocationNotAccessibleException::class)
    suspend fun fetchLocation(): Geolocation
    fun getLocation(): Geolocation?
    fun hasLocation(): Boolean

    class Builder {

        /**
         * setActivity must run before build, or reading this lateinit field throws.
         */
        private lateinit var activityRef: WeakReference<Activity>

        fun setActivity(activity: Activity?) = apply {
            activityRef = WeakReference(activity)
        }

        fun build(): LocationProvider {
            val activity = activityRef.get()
            val locationProviderService = LocationProviderServiceImpl(activity)
            val locationChecker = LocationCheckerImpl(locationProviderService)
            // Referenced as an object rather than constructed, so every provider built shares one
            // repository.
            val locationRepository = MemoryLocationRepository
            return LocationProviderImpl(
                locationProviderService,
                locationChecker,
                locationRepository
            )
        }
    }
}
