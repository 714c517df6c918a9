package com.selvoro.globoid.connect.oauth.openid.appauth

import com.selvoro.globoid.connect.oauth.authenticate.AuthenticateType
import com.selvoro.globoid.connect.oauth.openid.OpenIdConfiguration
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * AppAuth's endpoints for the configured server: sign-up opens the registrations page, sign-in
 * the authorization page; both exchange the code at the token endpoint.
 */
class ExternalUserAgentServiceConfiguration(private val openIdConfiguration: OpenIdConfiguration) {
    fun serviceConfiguration(type: AuthenticateType): AuthorizationServiceConfiguration =
        AuthorizationServiceConfiguration(
            when (type) {
                AuthenticateType.SIGN_IN -> openIdConfiguration.authorizationEndpoint
                AuthenticateType.SIGN_UP -> openIdConfiguration.registrationsEndpoint
            },
            openIdConfiguration.tokenEndpoint
        )
}
