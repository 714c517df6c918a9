/*
 * Builds an OkHttp HEAD request, which carries no body, for the endpoint held in the email
 * validator parameters.
 */
package com.selvoro.globoid.connect.devices.service.validator

import okhttp3.Request

internal class EmailValidatorRequest {
    companion object {
        fun build(
            params: EmailValidatorRequestParameters,
        ): Request {
            return Request.Builder()
                .url(params.endpoint.toString())
                .head()
                .build()
        }
    }
}
