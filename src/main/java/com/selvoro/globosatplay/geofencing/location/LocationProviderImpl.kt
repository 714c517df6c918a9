/*
 * Implements the location provider by gating each fetch on the checker and caching its result.
 * fetchLocation throws when access is denied. Otherwise it asks the service and stores the fix in
 * the repository before returning it. The two getters only read the repository and never trigger a
 * fetch.
 */
package com.selvoro.globosatplay.geofencing.location

import com.selvoro.globosatplay.geofencing.Geolocation
import com.selvoro.globosatplay.geofencing.location.repository.LocationRepository
import com.selvoro.globosatplay.geofencing.location.service.LocationProviderService
import com.selvoro.globosatplay.geofencing.permission.check.LocationChecker

class LocationProviderImpl(
    private val locationProviderService: LocationProviderService,
    private val locationChecker: LocationChecker,
    private val locationRepository: LocationRepository
) : LocationProvider {


    @Throws(LocationNotAccessibleException::class)
    override suspend fun fetchLocation(): Geolocation {
        // Checked before every fetch, so the service is never asked when access is denied.
        if (!locationChecker.isAccessible()) {
            throw LocationNotAccessibleException()
        }
        return locationProviderService.getLocation().also { geolocation ->
            locationRepository.put(geolocation)
        }
    }

    override fun getLocation(): Geolocation? {
        return locationRepository.get()
    }

    override fun hasLocation(): Boolean {
        return locationRepository.get() != null
    }
}
