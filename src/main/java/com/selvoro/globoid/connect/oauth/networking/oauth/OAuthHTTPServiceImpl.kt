/*
 * Decorates another HttpClient. Each request goes to it unchanged, and a failed result is
 * published on the analytics EventBus as an OAuth error before the caller's callback sees it.
 */
package com.selvoro.globoid.connect.oauth.networking.oauth

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import okhttp3.Request
import okhttp3.Response

/** Sends through the given client and reports failures as OAuth errors. */
class OAuthHTTPServiceImpl(private val httpClient: HttpClient) : OAuthHTTPService {
    override fun request(request: Request, callback: (Result<Response>) -> Unit) {
        httpClient.request(request) { result ->
            result.exceptionOrNull()?.let {
                EventBus.publisher.publish(ErrorEvent(ErrorEventType.O_AUTH_ERROR.value, it))
            }
            // The callback gets the same Result, success or failure, after any error event has
            // gone out.
            callback(result)
        }
    }
}
