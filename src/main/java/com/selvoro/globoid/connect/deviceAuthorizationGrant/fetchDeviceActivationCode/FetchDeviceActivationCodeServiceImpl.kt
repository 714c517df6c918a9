/*
 * Posts a form-encoded activation code request to the environment's device authorization endpoint
 * and suspends until the HTTP client's callback answers. execute builds the request, publishes an
 * operation event and hands a cancellable continuation to performRequest. The callback
 * deserializes the response and resumes the caller with it, or sends any failure through
 * resumeWithException, which publishes an error event and throws the cause to the caller wrapped
 * in GloboIDConnectException.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.fetchDeviceActivationCode

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.di.HttpClientProvider
import com.selvoro.globoid.connect.core.serialization.Deserializer
import com.selvoro.globoid.connect.core.serialization.Serializer
import com.selvoro.globoid.connect.deviceAuthorizationGrant.DeviceAuthorizationGrantConfiguration
import com.selvoro.globoid.connect.deviceAuthorizationGrant.request.DeviceActivationCodeRequest
import com.selvoro.globoid.connect.deviceAuthorizationGrant.response.DeviceActivationCodeResponse
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FetchDeviceActivationCodeServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val httpClient: HttpClient = HttpClientProvider.provideDeviceValidationHttpClient()
) : FetchDeviceActivationCodeService {

    override suspend fun execute(deviceActivationTokenCodeRequest: DeviceActivationCodeRequest): DeviceActivationCodeResponse {
        // The configuration is built on every call, so the endpoint follows
        // connectSetting.environment as it is at call time.
        val url = DeviceAuthorizationGrantConfiguration(connectSetting.environment).deviceAuthorizationEndpoint

        val request = com.selvoro.globoid.connect.core.networking.Request.buildPost(
            url,
            Serializer().toForm(deviceActivationTokenCodeRequest)
        )

        // Published before the request is sent, so this event appears even when the request later
        // fails.
        EventBus.publisher.publish(OperationEventType.REQUEST_DEVICE_ACTIVATION)

        // The coroutine stays suspended until performRequest's callback resumes the continuation,
        // either with a value or with an exception.
        return suspendCancellableCoroutine { cancellableContinuation ->
            performRequest(request, cancellableContinuation)
        }
    }

    private fun performRequest(
        request: okhttp3.Request,
        cancellableContinuation: CancellableContinuation<DeviceActivationCodeResponse>
    ) {
        httpClient.request(request) { result ->
            result
                .onSuccess { response ->
                    try {
                        // A response that cannot be turned into DeviceActivationCodeResponse goes
                        // to the catch below and reaches the caller as an error, just as a network
                        // failure does.
                        val deviceActivationResponse = Deserializer().fromResponse(
                            response,
                            DeviceActivationCodeResponse::class.java
                        )
                        cancellableContinuation.resume(deviceActivationResponse)
                        // The success event comes after resume, so it is published only when
                        // deserialization has succeeded.
                        EventBus.publisher.publish(SuccessEventType.REQUEST_DEVICE_ACTIVATION)
                    } catch (e: Exception) {
                        resumeWithException(cancellableContinuation, e)
                    }
                }.onFailure { error ->
                    resumeWithException(cancellableContinuation, error)
                }
        }
    }

    private fun resumeWithException(
        cancellableContinuation: CancellableContinuation<DeviceActivationCodeResponse>,
        error: Throwable
    ) {
        EventBus.publisher.publish(
            ErrorEvent(ErrorEventType.AUTHENTICATE_ERROR.value, error)
        )
        // The raw throwable goes into the analytics event, while the caller receives it as the
        // cause of a GloboIDConnectException.
        cancellableContinuation.resumeWithException(GloboIDConnectException(error))
    }
}
