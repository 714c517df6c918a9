/*
 * Runs device activation with extra parameters and reports the outcome through the
 * ExternalUserAgentSessionResult callbacks.
 */
package com.selvoro.globoid.connect.externaluseragentauth.activatedevice

import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult

internal interface ActivateDeviceService {
    fun execute(additionalParameters: Map<String, String>, result: ExternalUserAgentSessionResult)
}
