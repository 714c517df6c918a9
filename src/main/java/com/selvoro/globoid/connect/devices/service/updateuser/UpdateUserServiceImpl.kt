/*
 * Sends a user update to the devices endpoint for the configured environment and reports the
 * outcome through a callback, publishing analytics events along the way. Execute emits an
 * operation event, builds the request through UpdateUserRequest and hands it to the injected HTTP
 * client. The client's result then leads either to an error event plus a failure callback, or to a
 * success event plus a success callback. The client and settings default to global providers, and
 * other instances can be passed in.
 */
package com.selvoro.globoid.connect.devices.service.updateuser

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.di.HttpClientProvider
import com.selvoro.globoid.connect.devices.DevicesConfiguration

internal class UpdateUserServiceImpl(
    private val httpClient: HttpClient = HttpClientProvider.provideDeviceValidationHttpClient(),
    private val settings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
) : UpdateUserService {

    override fun execute(
        parameters: UpdateUserParameters,
        callback: (Result<Unit>) -> Unit,
    ) {
        EventBus.publisher.publish(OperationEventType.UPDATE_USER)

        // The endpoint is resolved on every call from the current settings environment.
        val configuration = DevicesConfiguration(environment = settings.environment)
        val endpoint = configuration.updateUserEndpoint()

        val request = UpdateUserRequest.build(
            params = parameters.payload,
            accessToken = parameters.accessToken,
            endpoint = endpoint,
        )

        // A thrown error takes precedence; otherwise a non-null response counts as success and
        // yields Unit.
        httpClient.request(request) { result ->
            result.exceptionOrNull()?.let { throwable ->
                EventBus.publisher.publish(ErrorEvent(ErrorEventType.UPDATE_USER_ERROR.value, throwable))
                callback(Result.failure(throwable))
            } ?: run {
                result.getOrNull()?.let { response ->
                    EventBus.publisher.publish(SuccessEventType.UPDATE_USER)
                    callback(Result.success(Unit))
                }
            }
        }
    }
}
