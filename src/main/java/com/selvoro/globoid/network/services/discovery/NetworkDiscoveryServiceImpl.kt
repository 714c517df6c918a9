/*
 * Owns up to three discovery engines at once, one each for NSD, Samsung Smart View and LG webOS,
 * and keeps each engine's latest device list. Each start creates a fresh engine with this object
 * as its listener and starts it. Each stop halts that engine, drops it and empties its list.
 * Whenever any engine reports, the three lists are joined and sent to the outside listener, so one
 * engine's update also carries the other engines' latest devices.
 */
package com.selvoro.globoid.network.services.discovery

import android.content.Context
import android.net.nsd.NsdManager

import com.selvoro.globoid.network.services.discovery.contracts.model.Device
import com.selvoro.globoid.network.services.discovery.nsd.model.NSDConfiguration
import com.selvoro.globoid.network.services.discovery.nsd.service.NSDService
import com.selvoro.globoid.network.services.discovery.nsd.service.NSDServiceImpl
import com.selvoro.globoid.network.services.discovery.nsd.service.NSDServiceListener
import com.selvoro.globoid.network.services.discovery.smartview.SmartViewDeviceDiscoveryListener
import com.selvoro.globoid.network.services.discovery.smartview.SmartViewDiscovery
import com.selvoro.globoid.network.services.discovery.smartview.SmartViewDiscoveryImpl
import com.selvoro.globoid.network.services.discovery.smartview.model.SmartViewConfiguration
import com.selvoro.globoid.network.services.discovery.webos.model.LGConfiguration
import com.selvoro.globoid.network.services.discovery.webos.service.WebOSDiscovery
import com.selvoro.globoid.network.services.discovery.webos.service.WebOSDiscoveryImpl
import com.selvoro.globoid.network.services.discovery.webos.service.WebOSDiscoveryListener

/**
 * Runs the discovery services that are started and hands the listener the devices of all of them
 * together on each change.
 */
class NetworkDiscoveryServiceImpl(
    private val context: Context,
    private val nsdManager: NsdManager,
    private val listener: NetworkDiscoveryServiceListener
) : NetworkDiscoveryService,
    NSDServiceListener.External,
    SmartViewDeviceDiscoveryListener,
    WebOSDiscoveryListener {

    /**
     * Each is null until its start call, and null again after its stop.
     */
    private var nsdService: NSDService? = null
    private var smartViewDiscovery: SmartViewDiscovery? = null
    private var webOSDiscovery: WebOSDiscovery? = null

    private var nsdDevices: List<Device> = emptyList()
    private var smartViewDevices: List<Device> = emptyList()
    private var webOSDevices: List<Device> = emptyList()

    override fun startNSDDiscovery(configuration: NSDConfiguration) {
        // Constructs and starts in one step; the configured DNS-SD service type decides what is
        // browsed.
        nsdService = NSDServiceImpl(nsdManager, this).also { it.startDiscovery(configuration.serviceType) }
    }

    override fun startSmartViewDiscovery(configuration: SmartViewConfiguration) {
        smartViewDiscovery = SmartViewDiscoveryImpl(context, configuration, this).also { it.beginDiscover() }
    }

    override fun startWebOSViewDiscovery(configuration: LGConfiguration) {
        webOSDiscovery = WebOSDiscoveryImpl(context, this).also { it.beginDiscover() }
    }

    override fun stopNSDDiscovery() {
        nsdService?.stopDiscovery()
        nsdService = null
        // Clearing does not publish. The listener's list changes only at the next update from any
        // engine.
        nsdDevices = emptyList()
    }

    override fun stopSmartViewDiscovery() {
        smartViewDiscovery?.stopDiscover()
        smartViewDiscovery = null
        smartViewDevices = emptyList()
    }

    override fun stopWebOSViewDiscovery() {
        webOSDiscovery?.stopDiscover()
        webOSDiscovery = null
        webOSDevices = emptyList()
    }

    // NSDServiceListener.External

    override fun onNSDDiscoveryFailed() {
        // Only NSD failures are passed on, because the outside listener has no failure callback
        // for the other engines.
        listener.onNSDDiscoveryFailed()
    }

    override fun onNSDDevicesUpdated(devices: List<Device>) {
        // toList takes a snapshot, so later changes to the reporter's list do not alter the stored
        // one.
        nsdDevices = devices.toList()
        publishDevices()
    }

    // SmartViewDeviceDiscoveryListener

    override fun onSmartViewDiscoverDevices(devices: List<Device>) {
        smartViewDevices = devices
        publishDevices()
    }

    // WebOSDiscoveryListener

    override fun onDiscoverDevices(devices: List<Device>) {
        webOSDevices = devices.toList()
        publishDevices()
    }

    override fun onDeviceRemoved(device: Device) {
        // List minus removes only the first element equal to device. WebOSServiceDevice compares
        // by id, so a different object for the same TV still matches.
        webOSDevices = webOSDevices - device
        publishDevices()
    }

    private fun publishDevices() {
        // The order is NSD, then Smart View, then webOS, and duplicates are not removed. For
        // example, 2 NSD devices and 1 webOS device give a 3-item list, and a TV found by two
        // engines appears twice.
        listener.onDeviceListUpdated(nsdDevices + smartViewDevices + webOSDevices)
    }
}
