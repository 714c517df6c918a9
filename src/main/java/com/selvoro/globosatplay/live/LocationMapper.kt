/*
 * Converts a nullable Geolocation into a broadcast Location with the same latitude and longitude,
 * returning null for null input.
 */
package com.selvoro.globosatplay.live

import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.geofencing.Geolocation

internal object LocationMapper {

    fun from(location: Geolocation?): Location? {
        location?.let {
            return Location(it.latitude, it.longitude)
        }

        return null
    }
}
