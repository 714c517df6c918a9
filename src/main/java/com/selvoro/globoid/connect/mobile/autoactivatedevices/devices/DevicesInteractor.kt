/*
 * Connects the device screen to a network discovery service and turns each discovered device into
 * a list item. Discovery runs only for the methods that have a configuration entry, and a failure
 * of NSD discovery restarts that discovery. Device list updates are mapped to name and user-code
 * items and sent to the output that the presenter registers.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices

import android.content.Context
import android.net.nsd.NsdManager

import com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list.DeviceListItem
import com.selvoro.globoid.connect.mobile.configuration.Configuration
import com.selvoro.globoid.network.services.discovery.NetworkDiscoveryService
import com.selvoro.globoid.network.services.discovery.NetworkDiscoveryServiceImpl
import com.selvoro.globoid.network.services.discovery.NetworkDiscoveryServiceListener
import com.selvoro.globoid.network.services.discovery.contracts.model.Device

internal class DevicesInteractor(
    context: Context,
    nsdManager: NsdManager,
    private val configuration: Configuration
) : DevicesContracts.Interactor, NetworkDiscoveryServiceListener {

    override var output: DevicesContracts.InteractorOutput? = null
    /**
     * Passes itself as the listener, so discovery callbacks arrive in onNSDDiscoveryFailed and
     * onDeviceListUpdated below.
     */
    val networkDiscoveryService: NetworkDiscoveryService =
        NetworkDiscoveryServiceImpl(context, nsdManager, this)

    /**
     * Each configuration is optional; a null entry skips that discovery method, and with all three
     * null nothing starts.
     */
    override fun startDevicesDiscovery() {
        configuration.nsdConfiguration?.let {
            networkDiscoveryService.startNSDDiscovery(it)
        }
        configuration.smartViewConfiguration?.let {
            networkDiscoveryService.startSmartViewDiscovery(it)
        }
        configuration.lgConfiguration?.let {
            networkDiscoveryService.startWebOSViewDiscovery(it)
        }
    }

    /**
     * All three stop calls run whatever was started, so stopping never depends on the
     * configuration.
     */
    override fun stopDevicesDiscovery() {
        networkDiscoveryService.stopNSDDiscovery()
        networkDiscoveryService.stopSmartViewDiscovery()
        networkDiscoveryService.stopWebOSViewDiscovery()
    }

    /**
     * Restarts NSD discovery with the same configuration, but only while nsdConfiguration is
     * non-null.
     */
    override fun onNSDDiscoveryFailed() {
        configuration.nsdConfiguration?.let {
            networkDiscoveryService.startNSDDiscovery(it)
        }
    }

    /**
     * Items are produced even when output is null, but they are then dropped; until the presenter
     * sets output, updates go nowhere.
     */
    override fun onDeviceListUpdated(deviceList: List<Device>) {
        output?.onDeviceListUpdated(
            deviceList.map {
                DeviceListItem(
                    id = it.id,
                    deviceName = it.getDeviceName(),
                    userCode = it.getDeviceUserCode()
                )
            }
        )
    }

    /**
     * Checks the keys in order; for example, a device with only friendlyName set gets that value,
     * and a device with none of the keys gets an empty name.
     */
    private fun Device.getDeviceName(): String =
        this.properties["deviceName"]
            ?: this.properties["devicename.globoid.selvoro.com"]
            ?: this.properties["friendlyName"]
            ?: ""

    /**
     * If the property is missing, the item gets an empty user code.
     */
    private fun Device.getDeviceUserCode(): String =
        this.properties["userCode"]
            ?: this.properties["userCode"]
            ?: this.properties["userCode"]
            ?: ""
}
