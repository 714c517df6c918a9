package com.selvoro.globoid.connect.oauth.networking.oauth

import com.selvoro.globoid.connect.core.networking.client.HttpClient

/** Requests to the OpenID Connect server (token, user-info and end-session endpoints). */
interface OAuthHTTPService : HttpClient
