/*
 * Derives the identity provider's OpenID Connect endpoint URIs for one environment: PROD gets a
 * fixed host, others a host from their lowercased name, and each endpoint is the issuer path plus
 * a suffix.
 */
package com.selvoro.globoid.connect.oauth.openid

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment
import java.util.Locale

/**
 * An Open ID configuration with the endpoints of the identity provider for the given environment.
 */
class OpenIdConfiguration(environment: GloboIDEnvironment) {
    /**
     * Returns a fresh builder on each call, so appending to one result never alters later ones.
     */
    var host: () -> StringBuilder = {
        when (environment) {
            GloboIDEnvironment.PROD -> StringBuilder("https://id.identity.example")
            else -> StringBuilder("https://id.${environment.name.toLowerCase(Locale.ROOT)}.identity-internal.example")
        }
    }
    var issuer: () -> StringBuilder = { host().append("/auth/realms/identity.example") }
    /**
     * Computed once at construction; reassigning host or issuer later leaves every endpoint
     * unchanged.
     */
    var authorizationEndpoint: Uri =
        Uri.parse(issuer().append("/protocol/openid-connect/auth").toString())
    var registrationsEndpoint: Uri =
        Uri.parse(issuer().append("/protocol/openid-connect/registrations").toString())
    var tokenEndpoint: Uri = Uri.parse(issuer().append("/protocol/openid-connect/token").toString())
    var userInfoEndpoint: Uri =
        Uri.parse(issuer().append("/protocol/openid-connect/userinfo").toString())
    var endSessionEndpoint: Uri =
        Uri.parse(issuer().append("/protocol/openid-connect/logout").toString())
}
