/*
 * Fetches the devices settings, answering from SettingsCache when it is already filled and
 * otherwise sending a GET to the settings endpoint of the configured environment. The HTTP result
 * flows into handleResponse, which rejects a missing or empty body, and then into deserializeBody,
 * which parses the JSON with Gson, stores it in SettingsCache and reports success. Every failure
 * reaches the callback wrapped in GloboIDConnectException, and body problems are carried as
 * InvalidResponseBodyException.
 */
package com.selvoro.globoid.connect.devices.service.settings

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.Request
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.di.HttpClientProvider
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.devices.service.settings.response.Settings
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import com.selvoro.globoid.connect.exception.InvalidResponseBodyException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Response

internal class SettingsServiceImpl(
    private val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    private val httpClient: HttpClient = HttpClientProvider.provideDeviceValidationHttpClient()
) : SettingsService {

    override fun fetch(callback: (Result<Settings>) -> Unit) {
        // A cached value is answered on the calling thread before any request is made; failures
        // are never cached, so a later call tries the network again.
        if (SettingsCache.isInitialized) {
            callback(Result.success(SettingsCache.settings))
            return
        }

        val configuration = DevicesConfiguration(connectSetting.environment)
        val endpoint = configuration.settingsEndpoint()
        val request = Request.buildGet(endpoint)

        httpClient.request(request) { httpResult ->
            httpResult.fold(
                onSuccess = { result ->
                    var delivered = false
                    val deliver: (Result<Settings>) -> Unit = { delivered = true; callback(it) }
                    try {
                        // deliver records that the callback has run, so the catches below can tell
                        // a read or parse failure from an exception thrown inside the caller's own
                        // callback; for example, an IOException while reading the body happens
                        // before delivery and becomes a failure result.
                        handleResponse(result, deliver)
                    } catch (exception: JsonSyntaxException) {
                        // Once delivered, the exception is rethrown so the callback is not invoked
                        // a second time.
                        if (delivered) throw exception
                        callback.invoke(Result.failure(GloboIDConnectException(InvalidResponseBodyException())))
                    } catch (exception: Exception) {
                        if (delivered) throw exception
                        callback.invoke(Result.failure(GloboIDConnectException(exception)))
                    }
                },
                onFailure = {
                    callback.invoke(Result.failure(GloboIDConnectException(it)))
                }
            )
        }
    }

    private fun handleResponse(
        result: Response,
        callback: (Result<Settings>) -> Unit
    ) {
        // The body is read whole as a string; a null body and an empty one both give
        // InvalidResponseBodyException and leave the cache untouched.
        result.body?.string()?.let { body ->
            if (body.isEmpty()) {
                callback(Result.failure(GloboIDConnectException(InvalidResponseBodyException())))
            } else {
                deserializeBody(body, callback)
            }
        } ?: run {
            callback(Result.failure(GloboIDConnectException(InvalidResponseBodyException())))
        }
    }

    private fun deserializeBody(
        body: String,
        callback: (Result<Settings>) -> Unit
    ) {
        val gson = Gson()
        val settings = try {
            gson.fromJson(body, Settings::class.java)
        } catch (exception: JsonSyntaxException) {
            callback(Result.failure(GloboIDConnectException(InvalidResponseBodyException())))
            return
        }

        // Only a successfully parsed response is cached, and it is stored before the callback
        // runs, so code inside the callback already sees it in SettingsCache.
        SettingsCache.settings = settings
        callback(Result.success(settings))
    }
}
