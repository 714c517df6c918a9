/*
 * Relays Sdk's session events to the app's listeners and answers connection questions by asking
 * DeviceConnector. Each instance registers itself with Sdk when built. Each session callback walks
 * the weak ListenerList and skips listeners that have been collected.
 */
package tv.com.selvoro.globocastsdk.api.connector

import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerList
import tv.com.selvoro.globocastsdk.core.DeviceConnector
import tv.com.selvoro.globocastsdk.core.Sdk
import tv.com.selvoro.globocastsdk.core.deviceService.Device

/**
 * The connection part of Globocast: whether a device is connected, disconnecting it, and the
 * listeners (held weakly) of connections and disconnections.
 */
class GlobocastConnector internal constructor(private val connector: DeviceConnector) : Sdk.SessionListener {
    private val listeners = ListenerList<GlobocastConnectionListener>()

    /**
     * Sdk keeps session listeners in a weak ListenerList, so this connector hears sessions only
     * while something else keeps it alive.
     */
    init {
        Sdk.addListener(this)
    }

    /**
     * Read live from DeviceConnector on each access, because this class caches no connection
     * state.
     */
    val isConnected: Boolean
        get() = connector.connectedDevice != null

    val connectedDevice: Device?
        get() = connector.connectedDevice

    fun disconnect() {
        connector.disconnect()
    }

    fun addConnectionListener(listener: GlobocastConnectionListener) {
        listeners.addListener(listener)
    }

    fun removeConnectionListener(listener: GlobocastConnectionListener) {
        listeners.removeListener(listener)
    }

    override fun onCastSessionStarted(device: Device) {
        // listeners.list drops collected references and returns a copy, so a listener that removes
        // itself during the loop does not disturb the iteration.
        listeners.list.forEach { it.get()?.onGlobocastConnect(device) }
    }

    override fun onCastSessionFailedToStart(error: GlobocastError) {
        listeners.list.forEach { it.get()?.onGlobocastConnectionFailed(error) }
    }

    override fun onCastSessionEnded(info: PlaybackInfo?) {
        listeners.list.forEach { it.get()?.onGlobocastDisconnect(info) }
    }
}
