/*
 * Gets the full current Smart View device list after each change.
 */
package com.selvoro.globoid.network.services.discovery.smartview

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

interface SmartViewDeviceDiscoveryListener {
    fun onSmartViewDiscoverDevices(devices: List<Device>)
}
