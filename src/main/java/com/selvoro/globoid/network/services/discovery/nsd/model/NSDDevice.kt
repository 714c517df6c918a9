package com.selvoro.globoid.network.services.discovery.nsd.model

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

/**
 * A TV resolved over NSD: its service name is its id, its TXT attributes are its properties.
 */
data class NSDDevice(
    val host: String,
    val port: Int,
    val name: String,
    val attributes: Map<String, ByteArray?>
) : Device {
    override val id: String
        get() = name

    override val properties: Map<String, String>
        get() = attributes.mapValues { (_, value) -> value?.toString(Charsets.UTF_8) ?: "" }
}
