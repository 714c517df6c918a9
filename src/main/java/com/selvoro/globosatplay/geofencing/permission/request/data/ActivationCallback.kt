/*
 * Callback told once GPS activation is reported as permitted by the user.
 */
package com.selvoro.globosatplay.geofencing.permission.request.data

interface ActivationCallback {
    fun onGpsActivationPermitted()
}
