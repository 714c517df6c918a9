package com.selvoro.globoid.network.services.discovery

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

/**
 * Hears the devices found by all the running discovery services together.
 */
interface NetworkDiscoveryServiceListener {
    fun onNSDDiscoveryFailed()
    fun onDeviceListUpdated(deviceList: List<Device>)
}
