/*
 * Builds the UserInfoService that matches the stored authentication mode, and defaults to OIDC
 * when no mode is stored.
 */
package com.selvoro.globoid.connect.operation.userinfo

import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.client.DeviceValidationHttpClient
import com.selvoro.globoid.connect.core.networking.client.HttpClientImpl
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticationMode
import com.selvoro.globoid.connect.oauth.networking.oauth.OAuthHTTPServiceImpl
import com.selvoro.globoid.connect.oauth.openid.OpenIdConfiguration

/**
 * Service for provider [UserInfoService].
 */
internal class UserInfoServiceProvider(
    private val settings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
    private val stateManager: StateManager
) {

    fun provide(): UserInfoService {
        // Only GLBID builds a service here, using the device-validation client over a plain HTTP
        // client and the devices user-info endpoint. Every other mode maps to null. The ?: run
        // branch then supplies the OAuth client with the OpenID user-info endpoint, and it also
        // covers a null from the state manager.
        return stateManager.get(AuthenticationMode::class.java, AuthenticationMode.OIDC)?.let { authMode ->
            when (authMode) {
                AuthenticationMode.GLBID -> {
                    UserInfoServiceImpl(
                        DeviceValidationHttpClient(HttpClientImpl()),
                        stateManager,
                        DevicesConfiguration(settings.environment).glbIdUserInfoEndpoint()
                    )
                }
                else -> null
            }
        } ?: run {
            UserInfoServiceImpl(
                OAuthHTTPServiceImpl(HttpClientImpl()),
                stateManager,
                OpenIdConfiguration(settings.environment).userInfoEndpoint
            )
        }
    }
}
