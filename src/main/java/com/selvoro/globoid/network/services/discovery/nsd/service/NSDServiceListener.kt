/*
 * External carries results out of NSDServiceImpl, and Internal is how its discovery and resolve
 * listeners report back to it.
 */
package com.selvoro.globoid.network.services.discovery.nsd.service

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

interface NSDServiceListener {

    interface External {
        fun onNSDDiscoveryFailed()
        fun onNSDDevicesUpdated(devices: List<Device>)
    }

    interface Internal {
        fun onDiscoveryFailed()
        fun onDeviceResolved(device: Device)
    }
}
