/*
 * Runs NsdManager discovery through an NSDDiscoveryListener it owns. It keeps a device list that
 * the discovery and resolve listeners update through the Internal methods, and each change sends
 * the whole list to the External listener.
 */
package com.selvoro.globoid.network.services.discovery.nsd.service

import android.net.nsd.NsdManager

import com.selvoro.globoid.network.services.discovery.contracts.model.Device

class NSDServiceImpl(
    private val nsdManager: NsdManager,
    private val nsdServiceListener: NSDServiceListener.External
) : NSDService,
    NSDServiceListener.Internal {

    val deviceList: MutableList<Device> = mutableListOf()
    private val _discoveryListener: NsdManager.DiscoveryListener = NSDDiscoveryListener(nsdManager, this)

    internal val discoveryListener: NsdManager.DiscoveryListener
        get() = _discoveryListener

    // NSDService

    override fun startDiscovery(serviceType: String) {
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    override fun stopDiscovery() {
        // Clearing before the stop call means the next discovery starts with an empty list.
        deviceList.clear()
        nsdManager.stopServiceDiscovery(discoveryListener)
    }

    // NSDServiceListener.Internal

    override fun onDiscoveryFailed() {
        nsdServiceListener.onNSDDiscoveryFailed()
    }

    override fun onDeviceResolved(device: Device) {
        val deviceFound = deviceList.firstOrNull { existedDevice ->
            existedDevice.id == device.id
        }

        // This is a toggle by id. Starting from [A], a second A empties the list, while B gives
        // [A, B].
        deviceFound?.let { deviceList.remove(it) } ?: deviceList.add(device)

        nsdServiceListener.onNSDDevicesUpdated(deviceList)
    }
}
