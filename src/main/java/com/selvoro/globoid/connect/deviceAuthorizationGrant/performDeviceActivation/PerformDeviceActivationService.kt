/*
 * Declares the suspending call that exchanges a device authorization token request for a token
 * response; the implementation below does this over HTTP.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.performDeviceActivation

import com.selvoro.globoid.connect.deviceAuthorizationGrant.request.DeviceAuthorizationTokenRequest
import com.selvoro.globoid.connect.deviceAuthorizationGrant.response.DeviceAuthorizationTokenResponse

internal interface PerformDeviceActivationService {
    suspend fun execute(deviceAuthorizationTokenRequest: DeviceAuthorizationTokenRequest): DeviceAuthorizationTokenResponse
}
