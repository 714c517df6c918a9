package com.selvoro.globoid.connect.core.networking.client

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Sends requests through OkHttp with the given timeout (milliseconds); ResultCallback turns the
 * outcome into a Result.
 */
class HttpClientImpl(timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS) : HttpClient {

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .build()

    override fun request(request: Request, callback: (Result<Response>) -> Unit) {
        okHttpClient.newCall(request).enqueue(ResultCallback(callback))
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MILLIS = 10_000L
    }
}
