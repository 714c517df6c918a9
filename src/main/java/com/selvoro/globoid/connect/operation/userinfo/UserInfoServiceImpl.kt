/*
 * Fetches the signed-in user's profile. execute sends an authorized GET to the endpoint given at
 * construction, handleResponse parses the JSON body into a GloboIDUser and stores it in the state
 * manager, and resumeWithException reports failures. The HTTP client's callback is bridged into a
 * suspend call through a cancellable continuation.
 */
package com.selvoro.globoid.connect.operation.userinfo

import android.net.Uri

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.networking.Request as InternalRequest
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.serialization.GloboIDUserDeserializer
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import com.selvoro.globoid.connect.exception.InvalidResponseBodyException
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.google.gson.GsonBuilder

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Headers
import okhttp3.Response

internal class UserInfoServiceImpl(
    val httpClient: HttpClient,
    val stateManager: StateManager,
    val endpoint: Uri
) : UserInfoService {

    /**
     * Gson builds GloboIDUser through the registered GloboIDUserDeserializer.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(GloboIDUser::class.java, GloboIDUserDeserializer()).create()

    override suspend fun execute(tokens: GloboIdConnectTokens): GloboIDUser {
        // The header joins the token type and the token with one space. For example, accessType
        // "Bearer" and accessToken "abc" give "Bearer abc".
        val request = InternalRequest.buildGet(endpoint,
            headers = Headers.headersOf("Authorization", "${tokens.accessType} ${tokens.accessToken}"))

        EventBus.publisher.publish(OperationEventType.USER_INFO)

        return suspendCancellableCoroutine { continuation ->

            httpClient.request(request) { result ->
                result.fold(
                    onSuccess = { response ->
                        handleResponse(response, continuation)
                    },
                    onFailure = { exception ->
                        resumeWithException(continuation, exception)
                    }
                )
            }
        }
    }

    private fun handleResponse(
        response: Response,
        continuation: CancellableContinuation<GloboIDUser>
    ) {
        try {
            // A missing or empty body makes Gson return null, which fails Kotlin's null check on
            // the non-null user type. That failure, and any parse, storage or publish error, ends
            // in InvalidResponseBodyException, so the original cause is not passed on.
            val user: GloboIDUser = gson.fromJson(
                response.body?.string(), GloboIDUser::class.java
            )
            // The user is stored before the caller is resumed.
            stateManager.put(user, GloboIDUser::class.java)
            EventBus.publisher.publish(SuccessEventType.USER_INFO)
            continuation.resume(user)
        } catch (exception: Exception) {
            resumeWithException(continuation, InvalidResponseBodyException())
        }
    }

    private fun resumeWithException(
        continuation: CancellableContinuation<GloboIDUser>,
        error: Throwable
    ) {
        // The error event gets the unwrapped cause, and the continuation gets it wrapped.
        EventBus.publisher.publish(ErrorEvent(ErrorEventType.USER_INFO_ERROR.value, error))
        continuation.resumeWithException(GloboIDConnectException(error))
    }
}
