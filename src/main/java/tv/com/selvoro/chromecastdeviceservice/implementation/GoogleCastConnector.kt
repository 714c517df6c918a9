/*
 * Turns Cast framework session callbacks into DeviceConnectionListener events for one
 * GoogleDeviceService. tryConnect and tryDisconnect only record the target device and select or
 * unselect it in discovery. The session then starts or ends asynchronously, and SMListener reports
 * the outcome using the recorded device. connectingDevice and disconnectingDevice are shared with
 * SMListener, and after either try call exactly one of them is set. Ended or failed sessions clear
 * them and reset discovery, and the listener itself is held through the WeakListener base.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import android.content.Context

import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

import tv.com.selvoro.chromecastdeviceservice.GoogleCastDevice
import tv.com.selvoro.chromecastdeviceservice.GoogleDeviceService
import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.commons.Logger
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListener
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceConnectionListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService

class GoogleCastConnector(val service: GoogleDeviceService,
                          val context: Context): WeakListener<DeviceConnectionListener>(), DeviceService.Connector {

    private val smListener: SMListener
    /**
     * Null when castContext fails; then no session listener is registered, so no connection events
     * are ever reported, and tryDisconnect skips ending the session.
     */
    private val sessionManager: SessionManager?
    private var connectingDevice: Device? = null
    /**
     * Takes precedence over connectingDevice when onSessionEnded picks the device to report;
     * configureSession clears it.
     */
    private var disconnectingDevice: Device? = null

    init {
        smListener = SMListener(this)
        sessionManager = GoogleDeviceService.castContext(context)?.sessionManager
        sessionManager?.addSessionManagerListener(smListener, CastSession::class.java)
    }

    /**
     * Returns true only for a GoogleCastDevice, which means the request was accepted, not that a
     * session exists. The actual result arrives later through the listener, and a false return
     * leaves all state untouched.
     */
    override fun tryConnect(device: Device): Boolean {
        log("tryConnect($device)")
        var connecting = false
        if (service.owns(device)) {
            connecting = true
            // Dropping a stale disconnect target makes a later onSessionEnded report this device.
            disconnectingDevice = null
            connectingDevice = device
            service.select(device as GoogleCastDevice)
        }
        return connecting
    }

    override fun tryDisconnect(device: Device): Boolean {
        log("tryDisconnect($device)")
        var disconnecting = false
        if (service.owns(device)) {
            disconnecting = true
            connectingDevice = null
            disconnectingDevice = device
            service.unselect(device as GoogleCastDevice)
            // Passing true asks the Cast framework to also stop casting on the receiver, not just
            // detach this sender.
            sessionManager?.endCurrentSession(true)
        }
        return disconnecting
    }

    // MARK: - Logging

    companion object {
        val TAG = GoogleCastConnector::class.java.simpleName
    }

    private fun log(message: String) {
        Logger.default.print(TAG, message)
    }

    // Internal class

    internal class SMListener(private val connector: GoogleCastConnector) : SessionManagerListener<CastSession> {

        override fun onSessionStarting(session: CastSession?) {
            connector.log("onSessionStarting($session, ${session?.castDevice?.friendlyName})")
        }

        /**
         * Shared by the started and resumed paths. The listener is told of the connection before
         * the session is handed to playback. connectingDevice is left set, so it remains the
         * fallback for onSessionEnded.
         */
        private fun configureSession(session: CastSession) {
            val device = GoogleCastDevice(session.castDevice)
            connector.log("configureSession($session)")
            connector.listener?.onConnected(device, connector)
            connector.service.configure(session)
            connector.disconnectingDevice = null
        }

        override fun onSessionStarted(session: CastSession?, sessionId: String?) {
            connector.log("onSessionStarted($session, $sessionId, ${session?.castDevice?.friendlyName})")
            // A null session produces no event at all.
            session ?: return
            configureSession(session)
        }

        override fun onSessionResumeFailed(session: CastSession?, error: Int) {
            connector.log("onSessionResumeFailed($session, ${CastStatusCodes.getStatusCodeString(error)}, ${session?.castDevice?.friendlyName})")
            // A failed resume only resets discovery; no listener event fires and the recorded
            // devices are kept.
            resetDiscovery()
        }

        /**
         * Suspension is only logged, so the device is still treated as connected until the session
         * ends.
         */
        override fun onSessionSuspended(session: CastSession?, reason: Int) {
            connector.log("onSessionSuspended($session, ${CastStatusCodes.getStatusCodeString(reason)}, ${session?.castDevice?.friendlyName})")
        }

        override fun onSessionResuming(session: CastSession?, sessionId: String?) {
            connector.log("onSessionResuming($session, $sessionId, ${session?.castDevice?.friendlyName})")
        }

        override fun onSessionResumed(session: CastSession?, wasSuspended: Boolean) {
            connector.log("onSessionResumed($session, $wasSuspended, ${session?.castDevice?.friendlyName})")
            session ?: return
            // A resumed session is reported as onConnected just like a fresh start.
            configureSession(session)
        }

        override fun onSessionEnding(session: CastSession?) {
            connector.log("onSessionEnding($session, ${session?.castDevice?.friendlyName})")
        }

        override fun onSessionEnded(session: CastSession?, error: Int) {
            connector.log("onSessionEnded($session, ${CastStatusCodes.getStatusCodeString(error)}, ${session?.castDevice?.friendlyName})")
            session ?: return
            // Worked case: after tryConnect(A), a start and a remote end, disconnectingDevice is
            // null and A is reported. If neither field was set, for example after a resume with no
            // try call, the device reported is null.
            val device = connector.disconnectingDevice ?: connector.connectingDevice
            // Any status other than SUCCESS is passed on as a GlobocastError carrying the status
            // code string.
            if (error != CastStatusCodes.SUCCESS) {
                connector.listener?.onDisconnected(
                    device = device,
                    connector = connector,
                    error = GlobocastError(Error(CastStatusCodes.getStatusCodeString(error))))
            } else {
                connector.listener?.onDisconnected(
                    device = device,
                    connector = connector
                )
            }
            // Clearing both fields and resetting discovery returns the connector to idle for the
            // next try call.
            connector.connectingDevice = null
            connector.disconnectingDevice = null
            resetDiscovery()
        }

        override fun onSessionStartFailed(session: CastSession?, error: Int) {
            connector.log("onSessionStartFailed($session, ${CastStatusCodes.getStatusCodeString(error)}, ${session?.castDevice?.friendlyName})")
            val device = connector.connectingDevice
            // A start failure is reported only if tryConnect recorded a device; otherwise it is
            // just logged and discovery is not reset.
            if (device != null) {
                connector.listener?.onConnectionFailed(
                    device = device,
                    error = GlobocastError(
                        Error(CastStatusCodes.getStatusCodeString(error))
                    )
                )
                connector.connectingDevice = null
                resetDiscovery()
            }
        }

        private fun resetDiscovery() {
            connector.log("resetDiscovery()")
            connector.service.resetDiscovery()
        }
    }
}
