/*
 * Receives the full current service list after every discovery change.
 */
package com.selvoro.globoid.network.services.discovery.smartview.service

import com.samsung.multiscreen.Service

interface SamsungDiscoveryListener {
    fun onDiscoverDevices(availableDevices: List<Service>)
}
