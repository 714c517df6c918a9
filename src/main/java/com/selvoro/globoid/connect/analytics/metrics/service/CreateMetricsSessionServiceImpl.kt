/*
 * Opens a metrics session by sending a POST to the session endpoint of the configured environment,
 * turning the callback-based HTTP client into a suspending call. The HTTP result takes one of
 * three paths: a transport failure, a body that fails to deserialize, or a parsed CreatedSession
 * that is returned to the caller. Both failure paths first publish a METRICS_ERROR event on the
 * EventBus. They then resume the caller with a GloboIDConnectException wrapping the cause, so both
 * kinds of failure reach the caller as the same exception type.
 */
package com.selvoro.globoid.connect.analytics.metrics.service

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.metrics.model.CreatedSession
import com.selvoro.globoid.connect.analytics.metrics.networking.MetricsConfiguration
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.Request
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.client.HttpClientImpl
import com.selvoro.globoid.connect.core.serialization.Deserializer
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Both dependencies have defaults, the global settings instance and a fresh HttpClientImpl, and
 * either can be replaced through the constructor.
 */
class CreateMetricsSessionServiceImpl(
    private val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    private val httpClient: HttpClient = HttpClientImpl()
) : CreateMetricsSessionService {

    override suspend fun execute(): CreatedSession {
        // The coroutine stays suspended until the HTTP callback resumes it, and each branch below
        // resumes it once; if the coroutine was cancelled first, suspendCancellableCoroutine drops
        // the later resume.
        return suspendCancellableCoroutine { cancellableContinuation ->

            val endpoint = MetricsConfiguration(environment = connectSetting.environment)
                .createSessionEndoint()

            // Only the endpoint is given to the POST, so the environment alone decides where the
            // session is created.
            val request = Request.buildPost(endpoint)

            this.httpClient.request(request = request) { result ->
                result.exceptionOrNull()?.let { throwable ->

                    val error = ErrorEvent(
                        name = ErrorEventType.METRICS_ERROR.value,
                        throwable = throwable
                    )
                    // The error event is published before resuming, so analytics receives it even
                    // when the waiting coroutine has already been cancelled.
                    EventBus.publisher.publish(error)

                    val connectError = GloboIDConnectException(cause = throwable)

                    cancellableContinuation.resumeWith(
                        Result.failure(exception = connectError)
                    )
                } ?: run {
                    // This does not throw: the branch runs only when exceptionOrNull() returned
                    // null, which means the result is a success.
                    val response = result.getOrThrow()

                    // Parse result to object
                    try {
                        val deserializer = Deserializer()

                        val createdSession = deserializer.fromResponse(
                            response = response,
                            type = CreatedSession::class.java
                        )

                        cancellableContinuation.resume(value = createdSession)
                    } catch (throwable: Exception) {
                        // Any Exception raised by the Deserializer, such as a body that does not
                        // match CreatedSession, follows the same report-then-fail path as a
                        // transport error.
                        val error = ErrorEvent(
                            name = ErrorEventType.METRICS_ERROR.value,
                            throwable = throwable
                        )
                        EventBus.publisher.publish(event = error)

                        val connectError = GloboIDConnectException(cause = throwable)

                        cancellableContinuation.resumeWith(
                            result = Result.failure(exception = connectError)
                        )
                    }
                }
            }
        }
    }

}
