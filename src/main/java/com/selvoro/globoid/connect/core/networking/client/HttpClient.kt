package com.selvoro.globoid.connect.core.networking.client

import okhttp3.Request
import okhttp3.Response

/**
 * Sends a request; the callback gets the open response (read it inside the callback) or the
 * failure.
 */
interface HttpClient {
    fun request(request: Request, callback: (Result<Response>) -> Unit)
}
