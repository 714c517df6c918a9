/*
 * Ends the signed-in session. execute reads the stored tokens, perform posts them to the OpenID
 * end-session endpoint, and clearData wipes local state and stored accounts either once the server
 * answers or when no tokens exist. The callback-based account and HTTP calls are bridged into one
 * suspend call through a cancellable continuation. Each failure path shown here goes through
 * resumeWithException, which publishes a sign-out error event and fails the continuation with the
 * cause wrapped in GloboIDConnectException.
 */
package com.selvoro.globoid.connect.operation.signout

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.Request as InternalRequest
import com.selvoro.globoid.connect.core.networking.client.HttpClientImpl
import com.selvoro.globoid.connect.core.serialization.Serializer
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.globoid.connect.oauth.networking.oauth.OAuthHTTPService
import com.selvoro.globoid.connect.oauth.networking.oauth.OAuthHTTPServiceImpl
import com.selvoro.globoid.connect.oauth.openid.OpenIdConfiguration

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Headers
import okhttp3.Response

/**
 * The HTTP service and settings have defaults, so the provider passes only the account service and
 * the state manager.
 */
internal class SignOutServiceImpl(
    private val accountService: AccountService,
    private val oAuthHTTPService: OAuthHTTPService = OAuthHTTPServiceImpl(HttpClientImpl()),
    private val stateManager: StateManager,
    private val settings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings
) : SignOutService {

    /**
     * Publishes the sign-out operation event first, then suspends until the token lookup or the
     * server call resumes it. Null tokens count as not signed in: local data is still cleared, and
     * the call fails with NotAuthenticatedException, wrapped like any other error.
     */
    override suspend fun execute() {
        EventBus.publisher.publish(OperationEventType.SIGN_OUT)
        return suspendCancellableCoroutine { continuation -> accountService.getGloboTokensFromAccount {
                it.fold(
                    onSuccess = { tokens ->
                        tokens?.let {
                            // The form is built from the configured client ID and the stored ID
                            // and refresh tokens. glbId is passed separately because it travels as
                            // a cookie, not as a form field.
                            perform(
                                SignOutRequest(
                                    settings.clientID,
                                    tokens.idToken,
                                    tokens.refreshToken
                                ),
                                tokens.glbId,
                                continuation
                            )
                        } ?: run {
                            clearData()
                            resumeWithException(continuation, NotAuthenticatedException())
                        }
                    },
                    onFailure = {
                        resumeWithException(continuation, it)
                    }
                )
            }
        }
    }

    private fun perform(signOutRequest: SignOutRequest, glbId: String?, cancellableContinuation: CancellableContinuation<Unit>) {
        // The form carries the client ID, ID token and refresh token. The GLBID cookie is sent
        // alongside them, when one is stored, so the server can end that session too.
        val request = InternalRequest.buildPost(
            OpenIdConfiguration(settings.environment).endSessionEndpoint,
            Serializer().toForm(signOutRequest),
            glbId?.let { Headers.headersOf("Cookie", "GLBID=$it") } ?: Headers.headersOf())
        // clearData runs before the result is examined, so the local session is wiped whether the
        // server call succeeded or failed.
        oAuthHTTPService.request(request) {
            clearData()
            it.fold(
                onSuccess = { response: Response ->
                    try {
                        // The continuation is resumed before the success event is published, and
                        // an exception from either step is reported as a sign-out error.
                        cancellableContinuation.resume(Unit)
                        EventBus.publisher.publish(SuccessEventType.SIGN_OUT)
                    } catch (exception: Exception) {
                        resumeWithException(cancellableContinuation, exception)
                    }
                },
                onFailure = { error ->
                    resumeWithException(cancellableContinuation, error)
                }
            )
        }
    }

    /**
     * Clears the state manager first, then removes the stored Globo accounts.
     */
    private fun clearData() {
        stateManager.clear()
        accountService.removeGloboAccounts()
    }

    /**
     * The error event carries the raw cause, while the caller receives it wrapped in
     * GloboIDConnectException.
     */
    fun resumeWithException(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable) {
        EventBus.publisher.publish(ErrorEvent(ErrorEventType.SIGN_OUT_ERROR.value, error))
        cancellableContinuation.resumeWithException(GloboIDConnectException(error))
    }
}
