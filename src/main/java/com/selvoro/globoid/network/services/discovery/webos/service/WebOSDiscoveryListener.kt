package com.selvoro.globoid.network.services.discovery.webos.service

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

/**
 * Gets the whole list of webOS TVs on each change, and each TV that is gone.
 */
interface WebOSDiscoveryListener {
    fun onDiscoverDevices(devices: List<Device>)
    fun onDeviceRemoved(device: Device)
}
