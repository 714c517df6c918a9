package com.selvoro.video.player.horizon.monitoring.network

import com.selvoro.video.player.horizon.client.HorizonSchema

/**
 * Builds the network-monitoring payload once, at construction, from its private fields under a
 * fixed name and version.
 */
data class HorizonNetworkMonitoringSchema(
        private val counter: Int,
        private val bufferingTime: Int,
        private val nominalBitrate: Int,
        private val timestamp: Long,
        private val videoSessionId: String,
        private val decodedFrames: Int,
        private val droppedFrames: Int,
        private val domainHost: String,
        private val pop: String?,
        private val bandwidth: Float) : HorizonSchema {
    override val name: String = "player-network-monitoring"
    override val version: String = "5.1"

    /**
     * Bitrate, timestamp and bandwidth go into a one-element measurements list. The pop key is
     * added only when pop is non-null, since the map holds no null values, so otherwise the key is
     * absent rather than null.
     */
    override val data = mutableMapOf<String, Any>(
            "bufferingTime" to bufferingTime,
            "counter" to counter,
            "decodedFrames" to decodedFrames,
            "droppedFrames" to droppedFrames,
            "domainHost" to domainHost,
            "measurements" to listOf(mapOf(
                    "nominalBitrate" to nominalBitrate,
                    "timestamp" to timestamp,
                    "bandwidth" to bandwidth
            )),
            "videoSessionId" to videoSessionId
    ).also { data ->
        pop?.let { pop ->
            data["pop"] = pop
        }
    }
}
