/*
 * Sends the device-code token request of the device authorization grant and turns the HTTP
 * client's callback into a suspending result. execute builds a form-encoded POST to the current
 * environment's token endpoint, publishes an attempt event, then suspends until the callback in
 * performRequest resumes it. A parsed response resumes the caller and then publishes a success
 * event. A request or parsing failure goes to resumeWithException, which wraps it, turns a 400
 * into a not-activated error and publishes an error event.
 */
package com.selvoro.globoid.connect.deviceAuthorizationGrant.performDeviceActivation

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.di.HttpClientProvider
import com.selvoro.globoid.connect.core.networking.error.HttpResponseException
import com.selvoro.globoid.connect.core.serialization.Deserializer
import com.selvoro.globoid.connect.core.serialization.Serializer
import com.selvoro.globoid.connect.deviceAuthorizationGrant.DeviceAuthorizationGrantConfiguration
import com.selvoro.globoid.connect.deviceAuthorizationGrant.exception.DeviceNotActivatedException
import com.selvoro.globoid.connect.deviceAuthorizationGrant.request.DeviceAuthorizationTokenRequest
import com.selvoro.globoid.connect.deviceAuthorizationGrant.response.DeviceAuthorizationTokenResponse
import com.selvoro.globoid.connect.exception.GloboIDConnectException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Request

/**
 * Both dependencies default to the shared settings instance and the provider's device-validation
 * client, so the class can be built with no arguments or be given other ones.
 */
internal class PerformDeviceActivationServiceImpl(
    val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    val httpClient: HttpClient = HttpClientProvider.provideDeviceValidationHttpClient()
) : PerformDeviceActivationService {

    /**
     * The attempt event goes out only after the request is built, so an exception while building
     * propagates unwrapped and publishes no event.
     */
    override suspend fun execute(deviceAuthorizationTokenRequest: DeviceAuthorizationTokenRequest): DeviceAuthorizationTokenResponse =
        buildRequest(deviceAuthorizationTokenRequest)
            .let { request ->
                EventBus.publisher.publish(OperationEventType.TRY_DEVICE_ACTIVATION)
                suspendCancellableCoroutine { continuation ->
                    performRequest(request, continuation)
                }
            }

    private fun buildRequest(
        deviceAuthorizationTokenRequest: DeviceAuthorizationTokenRequest
    ): Request =
        DeviceAuthorizationGrantConfiguration(connectSetting.environment)
            .deviceAuthorizationTokenEndpoint
            .let { deviceAuthorizationTokenEndpoint ->
                Serializer().toForm(deviceAuthorizationTokenRequest)
                    .let {
                        // The fully qualified name is needed because okhttp3.Request is imported
                        // under the same simple name.
                        com.selvoro.globoid.connect.core.networking.Request.buildPost(deviceAuthorizationTokenEndpoint, it)
                    }
            }

    /**
     * The elvis branch runs only when the result holds no exception, because resumeWithException
     * returns Unit, which is never null. A failed result therefore never reaches getOrThrow.
     */
    private fun performRequest(
        request: Request,
        continuation: CancellableContinuation<DeviceAuthorizationTokenResponse>,
    ) =
        httpClient.request(request) { result ->
            result.exceptionOrNull()
                ?.let { exception ->
                    resumeWithException(continuation, exception)
                }
                ?: result.getOrThrow()
                    .let { respSe ->
                        try {
                            // A body that cannot be parsed into the token response throws here,
                            // and the catch routes it to the same error path as a failed request.
                            Deserializer().fromResponse(respSe, DeviceAuthorizationTokenResponse::class.java)
                                .let { deviceAuthorizationTokenResponse ->
                                    continuation.resume(deviceAuthorizationTokenResponse)
                                    // This event is published only after the caller has been
                                    // resumed with the response.
                                    EventBus.publisher.publish(SuccessEventType.TRY_DEVICE_ACTIVATION)
                                }
                        } catch (e: Exception) {
                            resumeWithException(continuation, e)
                        }
                    }
        }

    /**
     * Each branch wraps the failure in GloboIDConnectException before resuming, so the caller
     * never receives the raw error.
     */
    private fun resumeWithException(
        continuation: CancellableContinuation<DeviceAuthorizationTokenResponse>,
        error: Throwable
    ) {
        // A 400 response means the device has not been activated yet
        if (error is HttpResponseException && error.response.code == 400) {
            val exception = DeviceNotActivatedException()
            continuation.resumeWithException(GloboIDConnectException(exception))
            // The error event carries the unwrapped DeviceNotActivatedException, while the caller
            // receives it wrapped.
            EventBus.publisher.publish(ErrorEvent(ErrorEventType.AUTHENTICATE_ERROR.value, exception))
        } else {
            // Every other failure is wrapped as it is, including HTTP errors other than 400,
            // failures with no response, and parsing errors.
            continuation.resumeWithException(GloboIDConnectException(error))
            EventBus.publisher.publish(ErrorEvent(ErrorEventType.AUTHENTICATE_ERROR.value, error))
        }
    }
}
