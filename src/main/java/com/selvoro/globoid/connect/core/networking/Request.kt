/*
 * Turns an Android Uri, an HTTP method, an optional body and headers into an OkHttp request
 * through one private builder.
 */
package com.selvoro.globoid.connect.core.networking

import android.net.Uri
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the OkHttp requests that the services send.
 */
object Request {
    fun buildGet(url: Uri, headers: Headers = headersOf()): okhttp3.Request =
        build(url, "GET", null, headers)

    /**
     * OkHttp throws for a POST or PUT with a null body, so the default body is zero bytes.
     */
    fun buildPost(url: Uri, body: RequestBody = ByteArray(0).toRequestBody(), headers: Headers = headersOf()): okhttp3.Request =
        build(url, "POST", body, headers)

    fun buildPut(url: Uri, body: RequestBody = ByteArray(0).toRequestBody(), headers: Headers = headersOf()): okhttp3.Request =
        build(url, "PUT", body, headers)

    /**
     * DELETE accepts a null body.
     */
    fun buildDelete(url: Uri, body: RequestBody? = null, headers: Headers = headersOf()): okhttp3.Request =
        build(url, "DELETE", body, headers)

    /**
     * OkHttp's url() throws IllegalArgumentException unless the string is an http or https URL.
     */
    private fun build(url: Uri, method: String, body: RequestBody?, headers: Headers): okhttp3.Request =
        okhttp3.Request.Builder()
            .url(url.toString())
            .headers(headers)
            .method(method, body)
            .build()
}
