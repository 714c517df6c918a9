package com.selvoro.globoid.connect.deviceAuthorizationGrant.fetchDeviceActivationCode

import com.selvoro.globoid.connect.deviceAuthorizationGrant.request.DeviceActivationCodeRequest
import com.selvoro.globoid.connect.deviceAuthorizationGrant.response.DeviceActivationCodeResponse

/**
 * Abstraction over the activation-code call, so callers can be given another implementation in
 * place of the network one.
 */
internal interface FetchDeviceActivationCodeService {
    /**
     * Fetch the device activation code.
     *
     * @param deviceActivationTokenCodeRequest The [DeviceActivationCodeRequest] used to perform the request.
     * @return The [DeviceActivationCodeResponse] received from the network.
     */
    suspend fun execute(deviceActivationTokenCodeRequest: DeviceActivationCodeRequest): DeviceActivationCodeResponse
}
