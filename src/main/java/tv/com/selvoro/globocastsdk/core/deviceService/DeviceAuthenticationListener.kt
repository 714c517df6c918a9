/*
 * Hears device authentication: first a request naming the device and its authenticator, then the
 * code that authenticator supplies.
 */
package tv.com.selvoro.globocastsdk.core.deviceService

import tv.com.selvoro.globocastsdk.core.models.DeviceAuthenticationInfo

interface DeviceAuthenticationListener {
    fun onRequestAuthentication(device: DeviceAuthenticationInfo, authenticator: DeviceService.Authenticator)
    fun onProvideAuthenticationCode(authenticator: DeviceService.Authenticator, code: String)
}
