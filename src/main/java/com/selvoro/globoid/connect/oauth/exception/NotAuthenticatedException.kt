package com.selvoro.globoid.connect.oauth.exception

/**
 * No user is signed in: no tokens are stored for this app.
 */
class NotAuthenticatedException : Exception("User not authenticated")
