/*
 * Keeps one geolocation in a process-wide singleton field, so every caller shares the last value
 * put.
 */
package com.selvoro.globosatplay.geofencing.location.repository

import com.selvoro.globosatplay.geofencing.Geolocation

object MemoryLocationRepository : LocationRepository {

    private var location : Geolocation? = null

    override fun get(): Geolocation? {
        return location
    }

    override fun put(location: Geolocation?) {
        this.location = location
    }
}
