/*
 * Contract for a suspending one-shot location lookup that may fail with a not-accessible
 * exception, plus a factory producing instances.
 */
package com.selvoro.globosatplay.geofencing.location.service

import com.selvoro.globosatplay.geofencing.Geolocation
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException

interface LocationProviderService {
    @Throws(LocationNotAccessibleException::class)
    suspend fun getLocation(): Geolocation

    interface Factory {
        fun make(): LocationProviderService
    }
}
