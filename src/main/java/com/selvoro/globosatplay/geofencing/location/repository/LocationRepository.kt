/*
 * Contract for storing and reading one nullable geolocation value.
 */
package com.selvoro.globosatplay.geofencing.location.repository

import com.selvoro.globosatplay.geofencing.Geolocation

interface LocationRepository {
    fun get(): Geolocation?
    fun put(location: Geolocation?)
}
