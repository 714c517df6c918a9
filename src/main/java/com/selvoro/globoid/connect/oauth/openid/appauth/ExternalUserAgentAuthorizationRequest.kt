package com.selvoro.globoid.connect.oauth.openid.appauth

import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.oauth.authenticate.AuthenticateType
import com.selvoro.globoid.connect.oauth.openid.OpenIdConfiguration
import net.openid.appauth.AuthorizationRequest

/**
 * Wrapper around [net.openid.appauth.AuthorizationRequest] representing an authorization request to an external user agent.
 * The request includes scopes, PKCE parameters, and any other parameters that should
 * be included within the authorization request.
 * See [AuthorizationRequest.Builder] for information on what parameters can be set.
 */
class ExternalUserAgentAuthorizationRequest
/**
 * Private, so instances come only from Builder.build().
 */
private constructor(val authorizationRequest: AuthorizationRequest) {

    companion object {
        const val RESPONSE_TYPE_CODE = "code"

        const val PLATFORM_PARAM_KEY = "platform"
        const val PLATFORM_PARAM_VALUE = "android-app"
    }

    class Builder(
        globoIdSettings: GloboIdConnectSettings,
        authenticateType: AuthenticateType
    ) {
        /**
         * The endpoints come from the settings' environment. Which ones are used depends on the
         * authenticate type.
         */
        private val externalUserAgentServiceConfiguration =
            ExternalUserAgentServiceConfiguration(
                openIdConfiguration = OpenIdConfiguration(globoIdSettings.environment)
            ).serviceConfiguration(authenticateType)

        /**
         * The "code" response type selects the authorization code flow. The client ID and redirect
         * URI come from the settings.
         */
        private var authorizationRequestBuilder = AuthorizationRequest
            .Builder(
                externalUserAgentServiceConfiguration,
                globoIdSettings.clientID,
                RESPONSE_TYPE_CODE,
                globoIdSettings.redirectUri
            )

        fun setPrompt(prompt: List<String>) = apply {
            authorizationRequestBuilder = authorizationRequestBuilder.setPromptValues(prompt)
        }

        /**
         * The caller's map is copied, so it is never mutated. The platform entry always wins over
         * a caller value under the same key. For example {"a":"1"} becomes
         * {"a":"1","platform":"android-app"}. If this is never called, no platform parameter is
         * sent.
         */
        fun setAdditionalParameters(additionalParameters: Map<String, String?>) = apply {
            authorizationRequestBuilder =
                authorizationRequestBuilder.setAdditionalParameters(
                    additionalParameters.toMutableMap().apply {
                        put(PLATFORM_PARAM_KEY, PLATFORM_PARAM_VALUE)
                    }
                )
        }

        /**
         * Use this method to set custom Scopes to the request (might be handled accordingly
         * by the external user agent). The "openid" and "profile" scopes are always included.
         */
        fun setScopes(requestedScopes: Array<String>) = apply {
            // A set, so duplicates collapse: setScopes("email","openid") gives {openid, profile,
            // email}. Each call replaces the earlier scopes.
            authorizationRequestBuilder = authorizationRequestBuilder.setScopes(
                mutableSetOf("openid", "profile").apply {
                    addAll(requestedScopes)
                }
            )
        }

        fun build() = ExternalUserAgentAuthorizationRequest(authorizationRequestBuilder.build())
    }
}
