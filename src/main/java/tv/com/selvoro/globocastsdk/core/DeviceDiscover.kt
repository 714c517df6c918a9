/*
 * Each configured Discover reports to this object. It keeps the latest list for each serviceName,
 * rebuilds the joined list in service order on every report, and then tells the weakly held
 * listeners. configureServices has to run first, because beginDiscover and stopDiscover act only
 * on the current discovers.
 */
package tv.com.selvoro.globocastsdk.core

import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerList
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceDiscoveryListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService

/**
 * Joins the devices that each service's discovery sees into one list, in the order of the
 * services.
 */
internal class DeviceDiscover : DeviceDiscoveryListener {

    interface Listener {
        fun onDevicesDiscovered(devices: List<Device>)
    }

    private var discovers: List<DeviceService.Discover> = emptyList()
    private val devicesByService = mutableMapOf<String, List<Device>>()
    private val listeners = ListenerList<Listener>()

    fun configureServices(discovers: List<DeviceService.Discover>) {
        // Detaching the old discovers means a late report from one of them cannot refill the
        // cleared map.
        this.discovers.forEach { it.setListener(null) }
        this.discovers = discovers
        synchronized(devicesByService) { devicesByService.clear() }
        discovers.forEach { it.setListener(this) }
    }

    fun addListener(listener: Listener) {
        listeners.addListener(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.removeListener(listener)
    }

    fun beginDiscover() {
        discovers.forEach { it.beginDiscover() }
    }

    fun stopDiscover() {
        discovers.forEach { it.stopDiscover() }
    }

    fun getDiscoveredDevices(): List<Device> = synchronized(devicesByService) {
        // A service that has not reported yet adds nothing, and two discovers with the same
        // serviceName share one entry.
        discovers.flatMap { devicesByService[it.serviceName].orEmpty() }
    }

    override fun onDiscoverDevices(discover: DeviceService.Discover, devices: List<Device>) {
        // Each report replaces that service's previous list rather than merging into it.
        synchronized(devicesByService) { devicesByService[discover.serviceName] = devices }
        val all = getDiscoveredDevices()
        listeners.list.forEach { it.get()?.onDevicesDiscovered(all) }
    }
}
