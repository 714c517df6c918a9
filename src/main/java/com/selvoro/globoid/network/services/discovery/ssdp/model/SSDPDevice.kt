/*
 * Exposes a Receiver as a Device, delegating id and properties to it.
 */
package com.selvoro.globoid.network.services.discovery.ssdp.model

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

class SSDPDevice(private val receiver: Receiver) : Device {
    override val id: String
        get() = receiver.id

    override val properties: Map<String, String>
        get() = receiver.properties

    /**
     * Equality follows the Receiver's data-class equality, which excludes expirationDate, so
     * identical messages received at different times yield equal devices.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SSDPDevice

        if (receiver != other.receiver) return false

        return true
    }

    override fun hashCode(): Int {
        return receiver.hashCode()
    }
}
