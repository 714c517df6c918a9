package com.selvoro.globoid.connect.core.networking.error

import java.io.IOException

/**
 * The request did not reach the server or no response came back.
 */
class NetworkException(cause: IOException) : Exception(cause.message, cause)
