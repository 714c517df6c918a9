/*
 * Callback invoked when GPS access permission has been granted.
 */
package com.selvoro.globosatplay.geofencing.permission.check.data

interface AccessCallback {
    fun onGpsAccessPermitted()
}
