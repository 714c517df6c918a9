/*
 * Wraps another HttpClient and adds X-APP-ID and X-DEVICE-TOKEN headers to each request before
 * passing it on; with no device token set, nothing is sent and the callback receives
 * InvalidDeviceTokenException.
 */
package com.selvoro.globoid.connect.core.networking.client

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.error.InvalidDeviceTokenException
import okhttp3.Request
import okhttp3.Response

class DeviceValidationHttpClient(private val httpClient: HttpClient) :
    HttpClient {

    /**
     * Captured once at construction, but deviceToken is read on each request, so a token set later
     * on this same settings object is picked up.
     */
    private val globoIDSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings

    override fun request(request: Request, callback: (Result<Response>) -> Unit) {
        globoIDSettings.deviceToken?.let {
            httpClient.request(
                request = request.newBuilder()
                    .addHeader(APP_ID_HEADER, globoIDSettings.appId)
                    .addHeader(DEVICE_TOKEN_HEADER, it).build(),
                callback = callback,
            )
        } ?: callback(Result.failure(InvalidDeviceTokenException()))
    }

    companion object {
        private const val APP_ID_HEADER = "X-APP-ID"
        private const val DEVICE_TOKEN_HEADER = "X-DEVICE-TOKEN"
    }
}
