/*
 * Relays device authentication between a device service and the authentication API. When a device
 * asks to authenticate, its service id is stored and the request is passed to this object's
 * listener. authenticateDevice stores the glb id, sets a pending flag and asks the service for a
 * code. When the code arrives it is posted with the stored ids only if the flag is set. The order
 * that works is configureConnection, then the device's authentication request, then
 * authenticateDevice.
 */
package tv.com.selvoro.globocastsdk.core

import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceAuthenticationListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService
import tv.com.selvoro.globocastsdk.core.models.DeviceAuthenticationInfo
import tv.com.selvoro.globocastsdk.core.webServices.AuthenticationApi

class DeviceAuthenticator internal constructor(private val authApi: AuthenticationApi) :
        DeviceAuthenticationListener, WeakListener<DeviceAuthenticator.Listener>() {
    private var authenticatorService: DeviceService.Authenticator? = null

    interface Listener {
        fun onDeviceRequestAuthentication(device: DeviceAuthenticationInfo, authenticator: DeviceAuthenticator)
    }

    private var serviceId: String = ""

    private var glbId: String = ""

    /**
     * Set by authenticateDevice and cleared by sendAuthRequest, so a code that arrives unrequested
     * or a second time is ignored.
     */
    private var sendAuthRequestWhenReceiveCode = false

    fun configureConnection(authenticator: DeviceService.Authenticator?) {
        authenticatorService = authenticator?.apply {
            setListener(this@DeviceAuthenticator)
        }
    }

    fun clearConnectionConfiguration() {
        // Detaches this object from the old service so its later callbacks no longer reach here.
        authenticatorService?.setListener(null)
        authenticatorService = null
    }

    fun authenticateDevice(glb: String) {
        glbId = glb
        sendAuthRequestWhenReceiveCode = true
        authenticatorService?.requestDeviceAuthenticationCode()
    }

    private fun sendAuthRequest(code: String, glbId: String, serviceId: String) {
        sendAuthRequestWhenReceiveCode = false
        authApi.postAuthentication(code, serviceId, glbId)
    }

    override fun onRequestAuthentication(device: DeviceAuthenticationInfo, authenticator: DeviceService.Authenticator) {
        serviceId = device.authServiceId
        listener?.onDeviceRequestAuthentication(device, this)
    }

    override fun onProvideAuthenticationCode(authenticator: DeviceService.Authenticator, code: String) {
        if (sendAuthRequestWhenReceiveCode) {
            sendAuthRequest(code, glbId, serviceId)
        }
    }
}
