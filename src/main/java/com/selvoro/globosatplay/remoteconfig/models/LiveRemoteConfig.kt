/*
 * Holds a broadcast-update flag and its interval, which is stored as a Double.
 */
package com.selvoro.globosatplay.remoteconfig.models

data class LiveRemoteConfig(
    val broadcastUpdateEnabled: Boolean,
    val broadcastInterval: Double,

)
