/*
 * Activates a device by user code and reports success, failure or cancel to result.
 */
package com.selvoro.globoid.connect.externaluseragentauth.autoactivatedevice

import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult

interface AutoActivateDeviceService {
    fun execute(userCode: String, additionalParameters: Map<String, String>, result: ExternalUserAgentSessionResult)
}
