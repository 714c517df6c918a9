package com.selvoro.globoid.network.services.discovery.smartview.service

import com.samsung.multiscreen.Service

/**
 * Connects to a found Samsung TV to read its device data; implemented by SamsungConnectorImpl.
 */
interface SamsungConnector {
    fun tryConnect(service: Service)
    fun tryDisconnect()
}
