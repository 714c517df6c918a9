package com.selvoro.globoid.connect.model

/** Scopes that the library asks for beside "openid" and "profile". */
enum class GloboIDConnectScopes(val value: String) {
    GLBID("glbid")
}
