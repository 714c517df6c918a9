/*
 * Builds an OkHttp PUT request that saves one user attribute: a JSON body of glbid, key and value
 * goes to the given endpoint with a client-id header.
 */
package com.selvoro.globoid.connect.attributes.networking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SaveUserAttributeRequest {
    companion object {
        fun build(params: SaveUserAttributeRequestParameters): Request {
            val requestBody =
                JSONObject().let {
                    it.put("glbid", params.glbID)
                    it.put("key", params.attribute.key)
                    it.put("value", params.attribute.value)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            return Request.Builder()
                .url(
                    params.endpoint.toString()
                )
                .put(requestBody)
                .header("client-id", params.clientID)
                .build()
        }
    }
}
