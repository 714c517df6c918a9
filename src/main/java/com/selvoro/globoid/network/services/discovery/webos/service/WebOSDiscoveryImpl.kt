/*
 * Discovers webOS TVs through the Connect SDK DiscoveryManager and keeps a list of wrapped devices
 * for one listener. The constructor configures and starts the shared manager. Its callbacks then
 * add, replace or remove entries in a copy-on-write list and report each change to the listener.
 * beginDiscover only replays the current list, and stopDiscover halts the manager and empties the
 * list on a background thread. A discovery failure restarts both unless the error code matches the
 * no-connection value.
 */
package com.selvoro.globoid.network.services.discovery.webos.service

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.CapabilityFilter
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.command.ServiceCommandError
import com.selvoro.globoid.network.services.discovery.webos.model.WebOSServiceDevice
import tv.com.selvoro.globocastsdk.commons.threading.ThreadingManager

class WebOSDiscoveryImpl(context: Context, private val listener: WebOSDiscoveryListener) :
    WebOSDiscovery, DiscoveryManagerListener {

    /**
     * Compared against ServiceCommandError.code in onDiscoveryFailed to decide whether discovery
     * is restarted.
     */
    private val NO_CONNECTION_ERROR_CODE = -424

    private val discoveryManager: DiscoveryManager
    /**
     * Copy-on-write so manager callbacks and the background removal in stopDiscover can change it
     * while the listener iterates; the listener receives this same list instance, so it sees later
     * changes too.
     */
    private var availableServiceDevices: MutableList<WebOSServiceDevice> = CopyOnWriteArrayList()

    init {
        // The manager is a process-wide singleton, so it gets the application context rather than
        // the caller's, which may be short-lived.
        DiscoveryManager.init(context.applicationContext)
        this.discoveryManager = DiscoveryManager.getInstance()
        this.discoveryManager.pairingLevel = DiscoveryManager.PairingLevel.ON
        this.discoveryManager.addListener(this)
        this.discoveryManager.capabilityFilters = listOf(
            CapabilityFilter(
                "WebAppLauncher.Message.Receive.JSON",
                "WebAppLauncher.Message.Receive"
            )
        )

        // Pairs the webOS TV service with the SSDP provider, so devices come from SSDP scans.
        this.discoveryManager.registerDeviceService(
            WebOSTVService::class.java, SSDPDiscoveryProvider::class.java
        )
        // Discovery begins at construction; beginDiscover never starts the manager itself.
        this.discoveryManager.start()
    }

    override fun beginDiscover() {
        // Reports whatever has been found so far, which may be an empty list.
        listener.onDiscoverDevices(availableServiceDevices)
    }

    override fun stopDiscover() {
        // The manager stops at once; removal runs on a background thread, so the listener gets
        // onDeviceRemoved there.
        this.discoveryManager.stop()
        ThreadingManager.default.runOnBackground {
            // Iterate over a snapshot so removing devices does not break the loop
            for (device in availableServiceDevices.toList()) {
                availableServiceDevices.remove(device)
                listener.onDeviceRemoved(device)
            }
        }
    }

    override fun onDeviceAdded(manager: DiscoveryManager?, connectSdkDevice: ConnectableDevice?) {
        connectSdkDevice?.let {
            val item = WebOSServiceDevice(it)
            // The duplicate check depends on WebOSServiceDevice equality; the listener is notified
            // even when nothing was added.
            if (!availableServiceDevices.contains(item)) {
                availableServiceDevices.add(item)
            }
            listener.onDiscoverDevices(availableServiceDevices)
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, connectSdkDevice: ConnectableDevice?) {
        connectSdkDevice?.let {
            val item = WebOSServiceDevice(it)
            availableServiceDevices.remove(item)
            listener.onDeviceRemoved(item)
        }
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, connectSdkDevice: ConnectableDevice?) {
        connectSdkDevice?.let {
            val item = WebOSServiceDevice(it)
            val index = availableServiceDevices.indexOf(item)
            // A device not already in the list is not added here (index -1), though the listener
            // is still notified.
            if (index != -1) {
                availableServiceDevices[index] = item
            }
            listener.onDiscoverDevices(availableServiceDevices)
        }
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        stopDiscover()
        // NOTE: Don't start again when there's no connection
        // TODO: Is there wiser way to detect when this happens?
        if (error?.code == NO_CONNECTION_ERROR_CODE) {
            return
        }
        // Restarts the manager directly, since stopDiscover above only stopped it.
        this.discoveryManager.start()
        beginDiscover()
    }
}
