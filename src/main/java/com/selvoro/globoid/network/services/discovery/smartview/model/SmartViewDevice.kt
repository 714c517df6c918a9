package com.selvoro.globoid.network.services.discovery.smartview.model

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

/**
 * A Samsung TV whose application sent its device data.
 */
data class SmartViewDevice(
    override val id: String,
    override val properties: Map<String, String>
) : Device
