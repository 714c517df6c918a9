package com.selvoro.globoid.connect.externaluseragentauth.authenticate

internal enum class AuthenticationMode {
    GLBID,
    OIDC
}
