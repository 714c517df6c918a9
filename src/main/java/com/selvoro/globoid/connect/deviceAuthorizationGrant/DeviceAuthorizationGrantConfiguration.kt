/*
 * Builds the device-authorization web and API addresses for one environment. Each property calls
 * host() for a fresh builder holding the environment's base address and appends its own path, so
 * the properties never share one builder.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

internal class DeviceAuthorizationGrantConfiguration(private val environment: GloboIDEnvironment) {

    var host: () -> StringBuilder = {
        when (environment) {
            GloboIDEnvironment.PROD -> StringBuilder("https://ativar.selvoro.com")
            else -> StringBuilder("https://ativar.${environment.name.lowercase()}.globoi.com")
        }
    }

    var activateUrl: StringBuilder = host().append("/device")

    var autoActivateURL: StringBuilder = host().append("/auto-activate")

    var deviceAuthorizationEndpoint: Uri = Uri.parse(host().append("/api/device_authorization").toString())

    var deviceAuthorizationTokenEndpoint: Uri = Uri.parse(host().append("/api/device_authorization/token").toString())

}
