package com.selvoro.globoid.connect.oauth.openid.appauth

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.oauth.openid.appauth.token.ExternalUserAgentTokenRequest
import com.selvoro.globoid.connect.oauth.openid.appauth.token.ExternalUserAgentTokenResponse
import net.openid.appauth.AuthorizationService

/**
 * Wrapper around [net.openid.appauth.AuthorizationService] representing a service for performing
 * authorization requests through an external user agent and the resulting token requests.
 */
open class ExternalUserAgentAuthorizationService(val context: Context) {

    /**
     * Built from the context at construction. It holds resources until dispose() is called.
     */
    internal val authorizationService: AuthorizationService = AuthorizationService(context)

    /**
     * Sends an authorization request to an external user agent (e.g. browser)
     *
     * @param request the authorization parameters
     * @param pendingIntent intent to which the authorization response will be delivered,
     * used both on completion and on cancellation of the authorization request
     */
    fun performAuthorizationRequest(
        request: ExternalUserAgentAuthorizationRequest,
        pendingIntent: PendingIntent
    ) {
        // The same PendingIntent serves both completion and cancellation, so the receiver must
        // tell the outcome from the intent's contents.
        try {
            authorizationService.performAuthorizationRequest(
                request.authorizationRequest,
                pendingIntent,
                pendingIntent
            )
        } catch (exp: ActivityNotFoundException) {
            // The failure is handled here and not rethrown, so the caller gets no exception when
            // no browser can handle the request.
            EventBus.publisher.publish(
                ErrorEvent(
                    ErrorEventType.BROWSER_NOT_FOUND.value,
                    exp
                )
            )
            context.getString(R.string.unable_identify_supported_browser).let { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Perform an external user agent token request.
     *
     * @param request the External User Agent TokenRequest parameters to be posted to the token endpoint.
     *
     * @param callback callback to invoke when token request is completed, or fails.
     */
    fun performTokenRequest(
        request: ExternalUserAgentTokenRequest,
        callback: (
            ExternalUserAgentTokenResponse?,
            ExternalUserAgentAuthorizationException?
        ) -> Unit
    ) {
        // The wrappers are built only for non-null values, so the callback sees the same null
        // pattern AppAuth delivers.
        authorizationService.performTokenRequest(request.tokenRequest) { response, ex ->
            callback.invoke(
                response?.let { ExternalUserAgentTokenResponse(it) },
                ex?.let { ExternalUserAgentAuthorizationException(it) }
            )
        }
    }

    /**
     * Disposes of resources held by this client. This client cannot be used after it is disposed.
     */
    fun dispose() {
        authorizationService.dispose()
    }
}
