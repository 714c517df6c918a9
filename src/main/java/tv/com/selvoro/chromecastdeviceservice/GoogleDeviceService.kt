/*
 * Exposes Google Cast discovery, connection and playback through the DeviceService interface. The
 * constructor builds the discovery and playback objects and wraps each in a
 * GoogleCastThreadManager service. It then sets the receiver application ID on the shared
 * CastContext and builds the connector last, whose own init registers for Cast session events.
 * Callers get the wrapped managers from the getters, while select, unselect, resetDiscovery and
 * configure forward straight to the unwrapped objects; the connector drives those from its session
 * callbacks.
 */
package tv.com.selvoro.chromecastdeviceservice

import android.content.Context

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastConnector
import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastDiscovery
import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastPlayback
import tv.com.selvoro.globocastsdk.commons.Logger
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService

class GoogleDeviceService(context: Context,
                          config: GoogleDeviceServiceConfig) : DeviceService {
    private val googleDiscovery: GoogleCastDiscovery
    private val googlePlayback: GoogleCastPlayback

    private val discoverManager: GoogleCastThreadManager.DiscoverService
    private val playbackManager: GoogleCastThreadManager.PlaybackService
    private val googleConnector: GoogleCastConnector
    private val connectorManager: DeviceService.Connector

    init {
        googleDiscovery = GoogleCastDiscovery(this, config, context.applicationContext)
        googlePlayback = GoogleCastPlayback(this)

        discoverManager = GoogleCastThreadManager.DiscoverService(googleDiscovery)
        playbackManager = GoogleCastThreadManager.PlaybackService(googlePlayback)

        // When Play Services is unavailable, castContext returns null and the receiver ID is
        // silently not set.
        GoogleDeviceService.castContext(context.applicationContext)?.setReceiverApplicationId(config.appID)

        googleConnector = GoogleCastConnector(this, context.applicationContext)
        connectorManager = GoogleCastThreadManager.ConnectorService(googleConnector, this)
    }

    override val serviceName = "GoogleCast"

    /**
     * Ownership is decided by runtime type alone; GoogleCastConnector relies on this check before
     * casting a Device to GoogleCastDevice.
     */
    override fun owns(device: Device) = device is GoogleCastDevice

    override fun getDiscover(): DeviceService.Discover = discoverManager

    override fun getConnector(): DeviceService.Connector = connectorManager

    override fun getPlayback(): DeviceService.Playback = playbackManager

    /**
     * No authentication step is offered for Cast devices.
     */
    override val authenticator: DeviceService.Authenticator? = null

    /**
     * These forwarders reach the raw discovery and playback objects rather than the thread-manager
     * wrappers returned by the getters.
     */
    fun select(device: GoogleCastDevice) = googleDiscovery.select(device)

    fun unselect(device: GoogleCastDevice) = googleDiscovery.unselect(device)

    fun resetDiscovery() = googleDiscovery.reset()

    fun configure(castSession: CastSession) = googlePlayback.configure(castSession)

    companion object {
        // Returns the shared CastContext only when Play Services reports SUCCESS, and otherwise
        // returns null after logging. Both this service and GoogleCastConnector call it with the
        // application context, so each call repeats the availability check.
        fun castContext(context: Context): CastContext? =
            try {
                if (GoogleApiAvailability.getInstance()?.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    CastContext.getSharedInstance(context)
                } else {
                    // Throwing here sends the unavailable case into the same catch as any failure
                    // from getSharedInstance, so both paths log and yield null.
                    throw IllegalStateException("Could not get CastContext")
                }
            } catch (e: Throwable) {
                Logger.default.print("castContext", e.message ?: "no message")
                null
            }
    }
}
