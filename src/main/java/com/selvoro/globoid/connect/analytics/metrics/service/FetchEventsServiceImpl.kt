/*
 * Loads the events recorded for one metrics session by sending a GET to that session's events
 * endpoint in the configured environment, turning the callback-based HTTP client into a suspending
 * call. A successful response is deserialized into SessionEvents and returned. A transport failure
 * and a deserialization failure both publish a METRICS_ERROR event on the EventBus. Either failure
 * then fails the caller with a GloboIDConnectException carrying the original cause. The flow
 * matches CreateMetricsSessionServiceImpl and differs only in the HTTP verb, the endpoint and the
 * result type.
 */
package com.selvoro.globoid.connect.analytics.metrics.service

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.metrics.model.SessionEvents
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
 * Unlike the plain HttpClientImpl() used elsewhere, the default client here is built with an
 * explicit numeric argument; both dependencies can be replaced through the constructor.
 */
class FetchEventsServiceImpl(
    private val connectSetting: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    private val httpClient: HttpClient = HttpClientImpl(30000L)
) : FetchEventsService {

    /**
     * sessionId is handed unchanged to MetricsConfiguration to build the endpoint and is not
     * validated here.
     */
    override suspend fun execute(sessionId: String): SessionEvents {
        // Stays suspended until the HTTP callback resumes it; a resume that arrives after
        // cancellation is dropped by suspendCancellableCoroutine.
        return suspendCancellableCoroutine { cancellableContinuation ->

            val endpoint = MetricsConfiguration(connectSetting.environment)
                .fetchEventsEndpoint(sessionID = sessionId)

            // The GET carries only the endpoint, so the session is identified through the endpoint
            // alone.
            val request = Request.buildGet(endpoint)

            this.httpClient.request(request = request) { result ->
                result.exceptionOrNull()?.let { throwable ->

                    // Notifies that error occurred
                    val error = ErrorEvent(
                        name = ErrorEventType.METRICS_ERROR.value,
                        throwable = throwable
                    )
                    EventBus.publisher.publish(error)

                    val connectError = GloboIDConnectException(
                        cause = throwable)

                    cancellableContinuation.resumeWith(
                        Result.failure(exception = connectError)
                    )
                } ?: run {
                    // This does not throw: reaching this branch means exceptionOrNull() was null,
                    // so the result is a success.
                    val response = result.getOrThrow()

                    // Parse result to object
                    try {
                        val deserializer = Deserializer()

                        val sessionEvents = deserializer.fromResponse(
                            response = response,
                            type = SessionEvents::class.java
                        )

                        // Resumes the caller with the parsed events; any Exception thrown while
                        // parsing is handled by the catch below.
                        cancellableContinuation.resume(value = sessionEvents)
                    } catch (throwable: Exception) {

                        // Notifies that error occurred
                        val error = ErrorEvent(
                            name = ErrorEventType.METRICS_ERROR.value,
                            throwable = throwable
                        )
                        EventBus.publisher.publish(event = error)

                        val connectError = GloboIDConnectException(
                            cause = throwable)

                        // Wrapping the parse error gives the caller the same failure type as for a
                        // network error.
                        cancellableContinuation.resumeWith(
                            result = Result.failure(exception = connectError)
                        )
                    }
                }
            }
        }
    }

}
