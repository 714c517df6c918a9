/*
 * Login modes read by AuthenticateServiceProvider; OIDC is its default.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate

enum class AuthenticationMode {
    GLBID,
    OIDC
}
