/*
 * Gives the whole SDK the same discovery, connector, playback and authenticator objects, and turns
 * connector callbacks into session events. configure must run before discovery or connection, and
 * each call adds this object as a connector listener again. On connect, the first service that
 * owns the device configures playback and authentication. On either kind of disconnect, the last
 * playback info is read first, and then both configurations are cleared.
 */
package tv.com.selvoro.globocastsdk.core

import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerList
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceConnectionListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService
import tv.com.selvoro.globocastsdk.core.webServices.AuthenticationApi

/**
 * The SDK's one set of parts: discovery, connector, playback and authenticator over the
 * configured device services. A connected device's service gives playback and authentication
 * until it disconnects; session listeners hear of each session.
 */
internal object Sdk : DeviceConnectionListener {

    interface SessionListener {
        fun onCastSessionStarted(device: Device)
        fun onCastSessionFailedToStart(error: GlobocastError)
        fun onCastSessionEnded(info: PlaybackInfo?)
    }

    val discover = DeviceDiscover()
    val connector = DeviceConnector()
    val playback = DevicePlayback()
    val authenticator = DeviceAuthenticator(AuthenticationApi())

    private var services: List<DeviceService> = emptyList()
    private val listeners = ListenerList<SessionListener>()

    fun configure(services: List<DeviceService>) {
        this.services = services
        discover.configureServices(services.map { it.getDiscover() })
        connector.configureServices(services.map { it.getConnector() })
        connector.addListener(this)
    }

    fun addListener(listener: SessionListener) {
        listeners.addListener(listener)
    }

    fun removeListener(listener: SessionListener) {
        listeners.removeListener(listener)
    }

    override fun onConnected(device: Device, connector: DeviceService.Connector) {
        // If no service owns the device, playback and authentication are left as they were, yet
        // listeners still hear that the session started.
        services.firstOrNull { it.owns(device) }?.let { service ->
            playback.configureConnection(device, service.getPlayback())
            authenticator.configureConnection(service.authenticator)
        }
        listeners.list.forEach { it.get()?.onCastSessionStarted(device) }
    }

    override fun onDisconnected(device: Device?, connector: DeviceService.Connector) {
        endSession()
    }

    /**
     * The disconnect error is not passed on, so this ends the session exactly as a plain
     * disconnect does.
     */
    override fun onDisconnected(device: Device?, connector: DeviceService.Connector, error: GlobocastError) {
        endSession()
    }

    override fun onConnectionFailed(device: Device, error: GlobocastError) {
        listeners.list.forEach { it.get()?.onCastSessionFailedToStart(error) }
    }

    private fun endSession() {
        // Read before the configuration is cleared, so listeners get the session's last playback
        // info.
        val info = playback.playbackInfo
        playback.clearConnectionConfiguration()
        authenticator.clearConnectionConfiguration()
        listeners.list.forEach { it.get()?.onCastSessionEnded(info) }
    }
}
