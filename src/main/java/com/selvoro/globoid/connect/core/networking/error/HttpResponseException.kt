package com.selvoro.globoid.connect.core.networking.error

import okhttp3.Response

/**
 * The server answered with a status outside 2xx; the response tells which.
 */
class HttpResponseException(val response: Response) : Exception("HTTP ${response.code}")
