/*
 * Base for services that call an endpoint with the stored account's tokens and suspend until the
 * mapped result arrives. execute publishes the operation event, asks AccountService for tokens and
 * hands them to perform, which adds an Authorization header to the subclass request and sends it.
 * Subclasses supply the request, the response mapping and three analytics events. Each failure
 * path ends in resumeWithException, which publishes the error event and wraps the cause.
 */
package com.selvoro.globoid.connect.core.networking.service

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.di.HttpClientProvider
import com.selvoro.globoid.connect.core.networking.error.InvalidRequestException
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import okhttp3.Response

abstract class AuthenticatedServiceTemplate<T>(
    private val accountService: AccountService
) {

    internal val httpClient: HttpClient =
        HttpClientProvider.provideDeviceValidationHttpClient()

    /**
     * Read only when perform runs, after the tokens arrive; null ends the call with
     * InvalidRequestException.
     */
    abstract var request: Request?

    abstract fun handleResponse(response: Response): T

    abstract val operationEvent: OperationEventType

    abstract val successEvent: SuccessEventType

    abstract val errorEvent: ErrorEventType

    /**
     * Executes this service template:
     * 1) Build a request
     * 2) Configure authenticator
     * 3) Call an endpoint
     * 4) Wrap result data
     */
    open suspend fun execute(): T = suspendCancellableCoroutine { continuation ->
        EventBus.publisher.publish(operationEvent)
        // The token result has three outcomes: a failure is passed on, tokens lead to perform, and
        // a success holding null ends with NotAuthenticatedException.
        accountService.getGloboTokensFromAccount { result ->
            result.exceptionOrNull()?.let { exception ->
                resumeWithException(continuation, exception)
            } ?: result.getOrNull()?.let {
                perform(
                    accessType = it.accessType,
                    accessToken = it.accessToken,
                    httpClient = httpClient,
                    cancellableContinuation = continuation
                )
            } ?: resumeWithException(continuation, NotAuthenticatedException())
        }
    }

    internal fun perform(
        accessType: String,
        accessToken: String,
        httpClient: HttpClient,
        cancellableContinuation: CancellableContinuation<T>,
    ) {
        request?.let {
            // For accessType "Bearer" and token "abc" the header added is "Authorization: Bearer
            // abc"; addHeader keeps any Authorization header already on the request.
            httpClient.request(
                request = it
                    .newBuilder()
                    .addHeader(
                        "Authorization",
                        "$accessType $accessToken"
                    ).build(),
            ) { result ->
                result.exceptionOrNull()?.let { exception ->
                    resumeWithException(cancellableContinuation, exception)
                } ?: run {
                    // Exceptions thrown by handleResponse are caught here and take the error path,
                    // so no success event is published for them.
                    try {
                        val mappedResponse = handleResponse(result.getOrThrow())
                        cancellableContinuation.resume(mappedResponse)
                        // Sent only after the mapped value has been handed to the continuation.
                        EventBus.publisher.publish(successEvent)
                    } catch (exception: Exception) {
                        resumeWithException(cancellableContinuation, exception)
                    }
                }
            }
        } ?: resumeWithException(cancellableContinuation, InvalidRequestException())
    }

    /**
     * Open so subclasses can change error reporting; by default failures reported here reach the
     * caller of execute as GloboIDConnectException with the original error as its cause.
     */
    open fun resumeWithException(cancellableContinuation: CancellableContinuation<T>, error: Throwable) {
        EventBus.publisher.publish(
            ErrorEvent(
                errorEvent.value,
                error
            )
        )
        cancellableContinuation.resumeWithException(GloboIDConnectException(error))
    }
}
