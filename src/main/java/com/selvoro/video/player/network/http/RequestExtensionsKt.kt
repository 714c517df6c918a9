/*
 * Request.Builder extensions that each change the builder and return it, so calls can be chained
 * while a request is being put together.
 */
package com.selvoro.video.player.network.http

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request

private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

fun Request.Builder.addUserAgent(userAgent: String): Request.Builder {
    addHeader("User-agent", userAgent)
    return this
}

fun Request.Builder.addQueryParams(url: String, params: Map<String, String>): Request.Builder {
    params.entries.fold(url.toHttpUrl().newBuilder()) { istance, (key, value) ->
        istance.addQueryParameter(key, value)
    }.run {
        url(this.build())
    }
    return this
}

fun Request.Builder.addCookies(cookies: Map<String, String>): Request.Builder {
    // Each entry becomes its own Cookie header; for example {a=1, b=2} adds "a=1" and "b=2" as two
    // headers rather than one joined line.
    cookies.entries.forEach { (key, value) ->
        addHeader("Cookie", "$key=$value")
    }
    return this
}
fun Request.Builder.addHeaders(headers: Map<String, String>): Request.Builder {
    // addHeader keeps any earlier value with the same name instead of replacing it.
    headers.entries.forEach { (key, value) ->
        addHeader(key, value)
    }
    return this
}

fun Request.Builder.addFormBody(params: Map<String, String>): Request.Builder {
    post(FormBody.Builder().let {
        params.entries.forEach { (key, value) -> it.add(key, value) }
        it.build()
    })
    return this
}
