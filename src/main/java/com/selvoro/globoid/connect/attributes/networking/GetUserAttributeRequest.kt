/*
 * Builds an OkHttp GET request whose URL is the parameters' endpoint string, with no headers or
 * body added.
 */
package com.selvoro.globoid.connect.attributes.networking

import okhttp3.Request

class GetUserAttributeRequest {
    companion object {
        fun build(params: GetUserAttributeRequestParameters): Request {
            return Request.Builder()
                .url(
                    params.endpoint.toString()
                )
                .get()
                .build()
        }
    }
}
