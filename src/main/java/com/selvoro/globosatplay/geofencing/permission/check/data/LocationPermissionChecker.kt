/*
 * Separates the two conditions: location permission granted and GPS provider enabled.
 */
package com.selvoro.globosatplay.geofencing.permission.check.data

interface LocationPermissionChecker {
    fun isGpsAccessPermitted(): Boolean
    fun isGpsOn(): Boolean
}
