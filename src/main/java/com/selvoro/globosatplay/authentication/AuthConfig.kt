/*
 * Carries the app and client identifiers, service and redirect URI that AuthManagerImpl.init
 * passes to GloboAuth.initialize.
 */
package com.selvoro.globosatplay.authentication

import com.selvoro.playground.globoauth.Services

data class AuthConfig(
    val appId: String,
    val clientId: String,
    val service: Services,
    val redirectUri: String,
)
