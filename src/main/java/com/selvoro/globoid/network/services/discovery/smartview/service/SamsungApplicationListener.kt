/*
 * Callbacks a SamsungApplication sends its owner: connection state, failure, and flat device data
 * from messages.
 */
package com.selvoro.globoid.network.services.discovery.smartview.service

import com.samsung.multiscreen.Error

interface SamsungApplicationListener {
    fun applicationDidConnect()
    fun applicationDidDisconnect()
    fun applicationDiscoverDevice(deviceMap: Map<String, String>)
    fun applicationDidFail(error: Error?)
}
