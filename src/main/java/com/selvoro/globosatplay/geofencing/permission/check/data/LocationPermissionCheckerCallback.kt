/*
 * Callback signalling that both permission and GPS activation are satisfied.
 */
package com.selvoro.globosatplay.geofencing.permission.check.data

interface LocationPermissionCheckerCallback {
    fun onLocationAccessPermitted()
}
