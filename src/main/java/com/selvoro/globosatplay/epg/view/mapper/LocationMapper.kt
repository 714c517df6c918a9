/*
 * Wraps a geolocation's latitude and longitude in a broadcast Location and passes null through.
 */
package com.selvoro.globosatplay.epg.view.mapper

import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.geofencing.Geolocation

object LocationMapper {

    fun from(location: Geolocation?): Location? {
        return location?.let { return Location(it.latitude, it.longitude) }
    }
}
