/*
 * Starts sign-in or sign-up through an external user agent. Each call launches a coroutine on the
 * main thread that first asks the metrics service, on the IO dispatcher, for a session id and
 * merges it into the request's additional parameters under the m_session key. It then stores the
 * caller's callback in the shared AuthenticateResultInstance slot, builds the authorization
 * request and hands it to the authorization service with a PendingIntent that opens
 * AuthenticateActivity. That slot holds one callback, so a second call before the first flow ends
 * replaces it.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

import android.app.PendingIntent
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.selvoro.globoid.connect.analytics.metrics.service.CreateMetricsSessionService
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticateService
import com.selvoro.globoid.connect.model.GloboIDConnectScopes
import com.selvoro.globoid.connect.oauth.authenticate.AuthenticateType
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationRequest
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AuthenticateServiceImpl(
    private val context: Context,
    private val authorizationService: ExternalUserAgentAuthorizationService,
    private val metricsCreateSessionService: CreateMetricsSessionService,
    private val globoIdSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings
) : AuthenticateService {
    /**
     * Returns before any request is made; scopes always start with the GLBID value followed by the
     * caller's scopes in order, so ["email"] becomes [GLBID value, "email"].
     */
    override fun signIn(
        parameters: AuthenticateParameters,
        authenticateResult: AuthenticateResult
    ) {
        // A fresh scope per call with no parent job, so the flow is not cancelled when the caller
        // goes away.
        CoroutineScope(Dispatchers.Main).launch {
            // Suspends until the metrics call finishes; if it fails, only the m_session entry is
            // missing.
            val additionalParameters = performCreateMetricsSession(
                createMetricsSessionService = metricsCreateSessionService,
                parameters = parameters
            )

            // Set before the request is performed, overwriting any callback left by an earlier
            // flow.
            AuthenticateResultInstance.authenticateResult = authenticateResult

            val authorizationRequest = ExternalUserAgentAuthorizationRequest.Builder(
                globoIdSettings = globoIdSettings,
                authenticateType = AuthenticateType.SIGN_IN
            ).setScopes(
                arrayOf(GloboIDConnectScopes.GLBID.value, *parameters.scopes)
            ).setPrompt(
                parameters.promptValues
            ).setAdditionalParameters(
                additionalParameters
            ).build()

            // The pending intent carries the same m_session value that went into the request.
            val pendingIntent = createPendingIntent(
                authorizationRequest = authorizationRequest,
            )

            authorizationService.performAuthorizationRequest(
                request = authorizationRequest,
                pendingIntent = pendingIntent
            )
        }
    }

    /**
     * Same steps as signIn, differing only in AuthenticateType.SIGN_UP.
     */
    override fun signUp(
        parameters: AuthenticateParameters,
        authenticateResult: AuthenticateResult
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val additionalParameters = performCreateMetricsSession(
                createMetricsSessionService = metricsCreateSessionService,
                parameters = parameters
            )

            AuthenticateResultInstance.authenticateResult = authenticateResult

            val authorizationRequest = ExternalUserAgentAuthorizationRequest.Builder(
                globoIdSettings = globoIdSettings,
                authenticateType = AuthenticateType.SIGN_UP
            ).setScopes(
                arrayOf(GloboIDConnectScopes.GLBID.value, *parameters.scopes)
            ).setPrompt(
                parameters.promptValues
            ).setAdditionalParameters(
                additionalParameters
            ).build()

            val pendingIntent = createPendingIntent(
                authorizationRequest = authorizationRequest,
            )

            authorizationService.performAuthorizationRequest(
                request = authorizationRequest,
                pendingIntent = pendingIntent
            )
        }
    }

    /**
     * Catches any Exception from the metrics call and returns the caller's parameters unchanged;
     * otherwise adds m_session, replacing a caller value under that key, so {a=1, m_session=x}
     * with id "y" gives {a=1, m_session=y}. A null sessionId is still added, as a null value.
     */
    @VisibleForTesting
    suspend fun performCreateMetricsSession(
        createMetricsSessionService: CreateMetricsSessionService,
        parameters: AuthenticateParameters
    ): Map<String, String?> {
        val metricsSessionId: String? = try {
            withContext(Dispatchers.IO) {
                // Runs the metrics call off the main thread.
                createMetricsSessionService.execute().sessionId
            }
        } catch(e: Exception) {
            return parameters.additionalParameters
        }

        return try {
            parameters.additionalParameters + (
                AuthenticateConstants.M_SESSION_PARAMETER_KEY to metricsSessionId
            )
        } catch (e: Exception) {
            parameters.additionalParameters
        }
    }

    /**
     * The request's hash code is the request code, so distinct requests get distinct pending
     * intents; one-shot lets it fire once, and update-current refreshes the extras of a matching
     * one.
     */
    private fun createPendingIntent(
        authorizationRequest: ExternalUserAgentAuthorizationRequest,
    ): PendingIntent {
        // Reads the id back from the built request, so it is null when the metrics call failed.
        val intent = AuthenticateIntent.build(
            context = context,
            metricsSessionId = authorizationRequest.authorizationRequest.additionalParameters[
                AuthenticateConstants.M_SESSION_PARAMETER_KEY
            ]
        )

        return PendingIntent.getActivity(
            context,
            authorizationRequest.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
        )
    }
}
