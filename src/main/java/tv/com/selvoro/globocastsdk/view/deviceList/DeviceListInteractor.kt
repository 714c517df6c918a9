/*
 * Connects a device connector and a device discoverer to one weakly held listener for a
 * device-list screen. Creating the interactor registers it with both and starts discovery.
 * onDestroy undoes this and must be called to stop discovery. Discovery results and connection
 * events are passed on to the listener. Switching devices while one is connected takes two steps:
 * connect stores the target in swapingDevice and disconnects, and the disconnect callback then
 * connects to the stored device.
 */
package tv.com.selvoro.globocastsdk.view.deviceList

import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.core.DeviceConnector
import tv.com.selvoro.globocastsdk.core.DeviceDiscover
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceConnectionListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService

internal class DeviceListInteractor(private val connector: DeviceConnector, private val discover: DeviceDiscover):
    DeviceConnectionListener, DeviceDiscover.Listener {
    /**
     * Non-null only while a swap is pending. It is cleared when a connection succeeds, when one
     * fails, or when the disconnect callback uses it.
     */
    private var swapingDevice: Device? = null
    val connectingDevice: Device? get() {
        return connector.connectingDevice
    }

    interface Listener {
        fun onProvideDevices(devices: List<Device>)
        fun onUpdatedConnectedDeviceInfo(device: Device?)
        fun onConnectionStarted(device: Device)
        fun onConnectionStopped(device: Device?, error: GlobocastError?)
    }

    /**
     * Held weakly so the interactor does not keep the screen alive. Each notification goes through
     * get() and is skipped once the reference is cleared.
     */
    var listener: WeakReference<Listener>? = null

    init {
        connector.addListener(this)
        discover.addListener(this)
        discover.beginDiscover()
    }

    fun onDestroy() {
        listener?.clear()
        connector.removeListener(this)
        discover.removeListener(this)
        discover.stopDiscover()
    }

    fun requestConnectedDevice() {
        listener?.get()?.onUpdatedConnectedDeviceInfo(
            connector.connectedDevice
        )
    }

    fun requestDeviceList() {
        listener?.get()?.onProvideDevices(discover.getDiscoveredDevices())
    }

    fun connect(device: Device) {
        // Example: with A connected, connect(B) stores B and disconnects A. onDisconnected(A) then
        // connects B, and the listener never gets onConnectionStopped for A.
        if (connector.connectedDevice != null) {
            swapingDevice = device
            connector.disconnect()
        } else {
            connector.connectTo(device)
        }
    }

    fun disconnect() {
        connector.disconnect()
    }

    override fun onConnected(device: Device, service: DeviceService.Connector) {
        swapingDevice = null

        listener?.get()?.onConnectionStarted(device)
    }

    override fun onConnectionFailed(device: Device, error: GlobocastError) {
        swapingDevice = null

        listener?.get()?.onConnectionStopped(device, error)
        // After a failure the listener is also told that no device is connected.
        listener?.get()?.onUpdatedConnectedDeviceInfo(null)

    }

    override fun onDisconnected(device: Device?, service: DeviceService.Connector) {
        if (swapingDevice != null) {
            val newDevice = swapingDevice
            // The pending device is cleared before connectTo, so any callback raised by that
            // connection sees no swap still pending.
            swapingDevice = null
            connector.connectTo(newDevice!!)
        } else {
            listener?.get()?.onConnectionStopped(device, null)
        }
    }

    override fun onDisconnected(device: Device?, service: DeviceService.Connector, error: GlobocastError) {
        // The error is not forwarded: the listener receives onConnectionStopped with a null error,
        // as for a plain disconnect.
        this.onDisconnected(device, service)
    }

    override fun onDevicesDiscovered(devices: List<Device>) {
        listener?.get()?.onProvideDevices(devices)
    }
}
