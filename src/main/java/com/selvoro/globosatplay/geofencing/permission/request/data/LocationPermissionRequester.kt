/*
 * Contract for asking the user to turn on location settings and to grant location access, each
 * answered through its own callback.
 */
package com.selvoro.globosatplay.geofencing.permission.request.data

import com.selvoro.globosatplay.geofencing.permission.check.data.AccessCallback

interface LocationPermissionRequester {
    fun askGpsActivation(activationCallback: ActivationCallback)
    fun askGpsAccess(accessCallback: AccessCallback)
}
