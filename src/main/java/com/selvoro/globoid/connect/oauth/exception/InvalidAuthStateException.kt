package com.selvoro.globoid.connect.oauth.exception

/**
 * The authorization state holds no usable tokens after the token exchange.
 */
class InvalidAuthStateException : Exception("Invalid auth state")
