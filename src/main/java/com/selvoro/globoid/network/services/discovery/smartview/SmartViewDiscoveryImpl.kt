/*
 * Finds Samsung Smart View services and opens one connector per service. It keeps the devices
 * those connectors report in a list, which goes to a SmartViewDeviceDiscoveryListener.
 * SamsungDiscoveryImpl calls onDiscoverDevices with the services it finds, and each service is
 * handed to a connector. That connector calls back onSmartViewDiscoverDevice or
 * onSmartViewRemoveDevice. stopDiscover disconnects and drops every connector made since the last
 * stop.
 */
package com.selvoro.globoid.network.services.discovery.smartview

import android.content.Context

import com.selvoro.globoid.network.services.discovery.contracts.model.Device
import com.selvoro.globoid.network.services.discovery.smartview.model.SmartViewConfiguration
import com.selvoro.globoid.network.services.discovery.smartview.service.SamsungApplication
import com.selvoro.globoid.network.services.discovery.smartview.service.SamsungApplicationImpl
import com.selvoro.globoid.network.services.discovery.smartview.service.SamsungConnectorImpl
import com.selvoro.globoid.network.services.discovery.smartview.service.SamsungConnectorListener
import com.selvoro.globoid.network.services.discovery.smartview.service.SamsungDiscovery
import com.selvoro.globoid.network.services.discovery.smartview.service.SamsungDiscoveryImpl
import com.selvoro.globoid.network.services.discovery.smartview.service.SamsungDiscoveryListener
import com.samsung.multiscreen.Service

class SmartViewDiscoveryImpl(
    context: Context,
    private val configuration: SmartViewConfiguration,
    private val listener: SmartViewDeviceDiscoveryListener
) : SmartViewDiscovery, SamsungDiscoveryListener, SamsungConnectorListener {

    /**
     * Built on first use with this object as its listener, so found services come back to
     * onDiscoverDevices.
     */
    private val _samsungDiscovery: SamsungDiscovery by lazy { SamsungDiscoveryImpl(context, this) }
    private val _application: SamsungApplication by lazy { SamsungApplicationImpl(configuration) }
    private var discoveredDevices: List<Device> = emptyList()
    /**
     * Connectors are keyed by service id, so a service seen in several discovery rounds keeps the
     * same connector.
     */
    private val connectors = mutableMapOf<String, SamsungConnectorImpl>()

    val samsungDiscovery: SamsungDiscovery
        get() = _samsungDiscovery

    val application: SamsungApplication
        get() = _application

    // SmartViewDiscovery

    override fun beginDiscover() {
        samsungDiscovery.beginDiscover()
    }

    override fun stopDiscover() {
        // Each connector made during discovery disconnects before discovery stops.
        connectors.values.forEach { it.tryDisconnect() }
        // Emptied so that a later round makes new connectors.
        connectors.clear()
        samsungDiscovery.stopDiscover()
    }

    // SamsungDiscoveryListener

    override fun onDiscoverDevices(availableDevices: List<Service>) {
        for (device in availableDevices) {
            // Each found service gets its own connector, kept for later events; results come back
            // through the SamsungConnectorListener methods below.
            connectors.getOrPut(device.id) { SamsungConnectorImpl(SamsungApplicationImpl(configuration), this) }.tryConnect(device)
        }
    }

    // SamsungConnectorListener

    override fun onSmartViewDiscoverDevice(device: Device) {
        // The newest device comes first, with at most one entry per id. Starting from [B, A], A
        // arriving again gives [A, B], while C gives [C, B, A].
        discoveredDevices = listOf(device) + discoveredDevices.filter { it.id != device.id }

        listener.onSmartViewDiscoverDevices(discoveredDevices)
    }

    override fun onSmartViewRemoveDevice(id: String) {
        // The listener is told even when no device had that id.
        discoveredDevices = discoveredDevices.filter { it.id != id }
        listener.onSmartViewDiscoverDevices(discoveredDevices)
    }
}
