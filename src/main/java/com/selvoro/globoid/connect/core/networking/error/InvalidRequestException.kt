package com.selvoro.globoid.connect.core.networking.error

/**
 * A service was executed without a request to send.
 */
class InvalidRequestException : Exception("Invalid request")
