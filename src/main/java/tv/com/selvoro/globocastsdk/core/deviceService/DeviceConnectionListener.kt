/*
 * Connection events from a service's Connector. Sdk implements it, turning a connect into a
 * session start and both disconnect forms into a session end.
 */
package tv.com.selvoro.globocastsdk.core.deviceService

import tv.com.selvoro.globocastsdk.api.models.GlobocastError

interface DeviceConnectionListener {
    fun onConnected(device: Device, connector: DeviceService.Connector)
    fun onDisconnected(device: Device?, connector: DeviceService.Connector)
    fun onDisconnected(device: Device?, connector: DeviceService.Connector, error: GlobocastError)
    fun onConnectionFailed(device: Device, error: GlobocastError)
}
