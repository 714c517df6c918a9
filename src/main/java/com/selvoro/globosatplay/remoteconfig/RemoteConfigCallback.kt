/*
 * Declares the suspending hook that runs once a remote config fetch has finished.
 */
package com.selvoro.globosatplay.remoteconfig

interface RemoteConfigCallback {
    suspend fun onFinish()
}
