/*
 * Connects to a device through the first configured service that accepts it, and relays connection
 * events to registered listeners. connectTo tries the services in order. The service that accepts
 * marks the device as connecting and starts a 30 second timeout; if none accepts, failure is
 * reported at once. Each connect, disconnect or failure callback clears the connecting device,
 * sets or clears the connected device and stops the timer. If the timer fires with nothing
 * connected, listeners get a timeout error and the pending device is disconnected.
 */
package tv.com.selvoro.globocastsdk.core

import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.commons.Scheduler
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerList
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceConnectionListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService
import tv.com.selvoro.globocastsdk.core.models.ConnectionError

internal class DeviceConnector (private val timeoutTimer: Scheduler = Scheduler.Timer(30000L)) : DeviceConnectionListener, Scheduler.Listener {

    companion object {
        /**
         * Thirty seconds in milliseconds. It is used as the delay before the first timeout tick;
         * the repeat period comes from the constructor's timer.
         */
        private const val CONNECTION_TIMEOUT: Long = 30000L
    }

    var connectedDevice: Device? = null
        private set
    var connectingDevice: Device? = null
        private set
    private var services: List<DeviceService.Connector> = emptyList()
    private val listeners = ListenerList<DeviceConnectionListener>()

    fun configureServices(services: List<DeviceService.Connector>) {
        this.services = services
        // Each service reports back to this object, and this object then passes onConnected and
        // the other callbacks on to the listeners.
        services.forEach { it.setListener(this) }
    }

    fun connectTo(device: Device) {
        services.forEach {
            if (it.tryConnect(device)) {
                connectingDevice = device
                setupConnectionTimeout(device)
                // Returns from connectTo itself, so later services are not tried and the failure
                // call below is skipped.
                return
            }
        }
        onConnectionFailed(device, ConnectionError(device))
    }

    fun disconnect() {
        this.connectedDevice?.let { disconnect(it) }
    }

    fun addListener(listener: DeviceConnectionListener) {
        listeners.addListener(listener)
    }

    fun removeListener(listener: DeviceConnectionListener) {
        listeners.removeListener(listener)
    }

    private fun disconnect(device: Device) {
        for (service in services) {
            if (service.tryDisconnect(device)) {
                // Stops at the first service that claims the device; if no service claims it,
                // nothing is reported.
                break
            }
        }
    }

    private fun setConnectedDevice(device: Device?) {
        connectingDevice = null
        connectedDevice = device
        timeoutTimer.stopSchedule()
    }

    private fun setupConnectionTimeout(device: Device) {
        timeoutTimer.setListener(this)
        timeoutTimer.startSchedule("connection_timeout", CONNECTION_TIMEOUT)
    }

    override fun onSchedulerExecute(scheduler: Scheduler, id: String) {
        if (connectedDevice == null) {
            val device = connectingDevice ?: return
            listeners.list.forEach {
                it.get()
                        ?.onConnectionFailed(device,
                                GlobocastError(Error("Não foi possível se conectar ao dispositivo ${device.name}. [Timeout]")))
            }
            // Asks the services to drop the unfinished connection. connectingDevice is cleared
            // here by hand because this path calls the listeners directly instead of going through
            // setConnectedDevice.
            disconnect(device)
            connectingDevice = null
        }
        // Stops the repeating timer once the tick has been handled.
        timeoutTimer.stopSchedule()
    }

    override fun onConnected(device: Device, service: DeviceService.Connector) {
        setConnectedDevice(device)
        listeners.list.forEach { it.get()?.onConnected(device, service) }
    }

    override fun onDisconnected(device: Device?, service: DeviceService.Connector) {
        setConnectedDevice(null)
        listeners.list.forEach { it.get()?.onDisconnected(device, service) }
    }

    override fun onDisconnected(device: Device?, service: DeviceService.Connector, error: GlobocastError) {
        setConnectedDevice(null)
        listeners.list.forEach { it.get()?.onDisconnected(device, service, error) }
    }

    override fun onConnectionFailed(device: Device, error: GlobocastError) {
        setConnectedDevice(null)
        listeners.list.forEach { it.get()?.onConnectionFailed(device, error) }
    }
}
