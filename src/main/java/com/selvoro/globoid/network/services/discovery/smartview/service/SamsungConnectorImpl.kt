/*
 * Turns application events into Device add and remove calls for one Samsung service. tryConnect
 * records the pending service before connecting, and the first connect event promotes it to
 * connected. Discovered data is tagged with the service id and a deviceName entry taken from the
 * service name.
 */
package com.selvoro.globoid.network.services.discovery.smartview.service

import com.selvoro.globoid.network.services.discovery.contracts.model.Device
import com.selvoro.globoid.network.services.discovery.smartview.model.SmartViewDevice
import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Service

class SamsungConnectorImpl(
    private val application: SamsungApplication,
    private val listener: SamsungConnectorListener
) : SamsungConnector,
    SamsungApplicationListener {

    private var connectingService: Service? = null
    private var connectedService: Service? = null

    init {
        // Registers itself at construction, replacing any listener the application already had.
        application.listener = this
    }

    override fun tryConnect(service: Service) {
        connectingService = service
        application.connect(service)
    }

    override fun tryDisconnect() {
        application.disconnect()
    }

    override fun applicationDidConnect() {
        connectedService = connectingService
        connectingService = null
    }

    /**
     * Uses the pending service if one exists, otherwise the connected one, and reports nothing
     * when neither is set. Neither field is cleared here.
     */
    override fun applicationDidDisconnect() {
        (connectingService ?: connectedService)?.let {
            listener.onSmartViewRemoveDevice(it.id)
        }
    }

    override fun applicationDiscoverDevice(deviceMap: Map<String, String>) {
        // Prefers the pending service. The input map is copied, and deviceName overwrites any key
        // of that name sent in the message.
        connectingService?.let { service ->
            listener.onSmartViewDiscoverDevice(
                SmartViewDevice(service.id, deviceMap.toMutableMap().apply { put("deviceName", service.name) })
            )
        } ?: run {
            connectedService?.let { service ->
                listener.onSmartViewDiscoverDevice(
                    SmartViewDevice(
                        service.id,
                        deviceMap.toMutableMap().apply { put(
                            "deviceName", service.name)
                        })
                )
            }
        }
    }

    override fun applicationDidFail(error: Error?) {
        //Do nothing
    }
}
