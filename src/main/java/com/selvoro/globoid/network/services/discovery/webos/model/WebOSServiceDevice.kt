/*
 * Adapts a ConnectSDK device to Device and exposes only its friendly name, or "" when that is
 * missing. Equality and hash use the id alone, so two objects for one TV match.
 */
package com.selvoro.globoid.network.services.discovery.webos.model

import com.connectsdk.device.ConnectableDevice
import com.selvoro.globoid.network.services.discovery.contracts.model.Device

/**
 * An LG TV found by ConnectSDK; one device per id.
 */
class WebOSServiceDevice(private val device: ConnectableDevice) : Device {
    override val id: String
        get() = device.id

    override val properties: Map<String, String>
        get() = mapOf("friendlyName" to (device.friendlyName ?: ""))

    override fun equals(other: Any?): Boolean = other is WebOSServiceDevice && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
