package com.selvoro.globoid.connect.oauth.authenticate

/** Whether the browser opens the sign-in or the sign-up page. */
enum class AuthenticateType {
    SIGN_IN,
    SIGN_UP
}
