/*
 * Holds environment fields and exposes them as the string map sent under "player-environment-data"
 * version "3.0". The eight required fields always appear, and deviceModel and networkType are
 * added only when not null.
 */
package com.selvoro.video.player.plugin.core.horizon.environment

import com.selvoro.video.player.horizon.client.HorizonSchema

data class HorizonEnvironmentSchema(
    private val playerId: String,
    private val playerVersion: String,
    private val playerType: String,
    private val os: String,
    private val deviceType: String,
    private val osVersion: String,
    private val application: String,
    private val initialSize: String,
    private val deviceModel: String?,
    private val networkType: String?
): HorizonSchema {

    override val name = "player-environment-data"

    override val version = "3.0"

    /**
     * Builds a fresh map on every read. With networkType null it has nine keys, and with both
     * optional fields null it has eight.
     */
    override val data: Map<String, String>
        get() {
        val data: MutableMap<String, String> = mutableMapOf(
            "playerId" to playerId,
            "playerVersion" to playerVersion,
            "playerType" to playerType,
            "os" to os,
            "deviceType" to deviceType,
            "osVersion" to osVersion,
            "application" to application,
            "initialSize" to initialSize
        )

        if (deviceModel != null) {
            data.put("deviceModel", deviceModel)
        }

        if (networkType != null) {
            data.put("networkType", networkType)
        }

        return data
    }
}
