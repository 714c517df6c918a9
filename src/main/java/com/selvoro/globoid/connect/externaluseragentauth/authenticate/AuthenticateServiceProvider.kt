/*
 * Picks the AuthenticateService implementation from the AuthenticationMode kept in the
 * StateManager. Every dependency has a default: shared-preferences state, the global settings, a
 * new authorization service and a new metrics session service. Callers therefore usually pass only
 * a Context.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate

import android.content.Context

import com.selvoro.globoid.connect.analytics.metrics.service.CreateMetricsSessionService
import com.selvoro.globoid.connect.analytics.metrics.service.CreateMetricsSessionServiceImpl
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.globoid.GlbIdAuthenticateServiceImpl
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateServiceImpl
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationService

internal class AuthenticateServiceProvider(
    private val context: Context,
    private val stateManager: StateManager = SharedPreferencesStateManager(context),
    private val globoIdSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    private val externalUserAgentAuthorizationService: ExternalUserAgentAuthorizationService =
        ExternalUserAgentAuthorizationService(context),
    private val createMetricsSessionService: CreateMetricsSessionService = CreateMetricsSessionServiceImpl()

) {

    fun provide(): AuthenticateService {
        // When no mode is stored, OIDC is used. Only GLBID selects GlbIdAuthenticateServiceImpl;
        // every other value falls through to the OIDC implementation. The mode is read on each
        // provide() call, so a changed mode applies from the next call.
        when (stateManager.get(AuthenticationMode::class.java, AuthenticationMode.OIDC)) {
            AuthenticationMode.GLBID ->
                return GlbIdAuthenticateServiceImpl(context, globoIdSettings)
            else -> {}
        }

        // Only the OIDC implementation receives the authorization service and the metrics session
        // service.
        return AuthenticateServiceImpl(
            context,
            externalUserAgentAuthorizationService,
            createMetricsSessionService,
            globoIdSettings
        )
    }
}
