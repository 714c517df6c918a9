package com.selvoro.globoid.connect.exception

/**
 * The error that the library's public calls report; the failure that caused it is its cause.
 */
open class GloboIDConnectException(cause: Throwable? = null) : Exception(cause?.message, cause)
