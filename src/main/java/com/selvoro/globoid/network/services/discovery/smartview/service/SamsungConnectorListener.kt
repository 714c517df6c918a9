/*
 * Receives devices the Smart View connector adds, and removals identified by device id.
 */
package com.selvoro.globoid.network.services.discovery.smartview.service

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

interface SamsungConnectorListener {
    fun onSmartViewDiscoverDevice(device: Device)
    fun onSmartViewRemoveDevice(id: String)
}
