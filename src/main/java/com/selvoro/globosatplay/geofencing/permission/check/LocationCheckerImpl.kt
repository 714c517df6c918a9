/*
 * Accessible means permission granted and GPS on; isGpsOn is not queried when permission is
 * missing.
 */
package com.selvoro.globosatplay.geofencing.permission.check

import com.selvoro.globosatplay.geofencing.permission.check.data.LocationPermissionChecker

class LocationCheckerImpl(private val locationPermissionChecker: LocationPermissionChecker) :
    LocationChecker {

    override fun isAccessible(): Boolean {
        return locationPermissionChecker.isGpsAccessPermitted() && locationPermissionChecker.isGpsOn()
    }
}
