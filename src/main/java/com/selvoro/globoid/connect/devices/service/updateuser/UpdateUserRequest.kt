/*
 * Turns a user payload, an access token and an endpoint into an OkHttp PUT request. The request
 * carries a JSON body with name, email, password and birthdate, and is authorized by a bearer
 * header.
 */
package com.selvoro.globoid.connect.devices.service.updateuser

import android.net.Uri
import com.selvoro.globoid.connect.devices.model.UpdateUserPayload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class UpdateUserRequest {
    companion object {
        fun build(
            params: UpdateUserPayload,
            accessToken: String,
            endpoint: Uri,
        ): Request {
            // These keys are the field names in the body the server receives, so renaming one
            // changes the wire format.
            val jsonObject = JSONObject().apply {
                put("name", params.name)
                put("email", params.email)
                put("password", params.password)
                put("birthdate", params.birthdate)
            }

            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = jsonObject.toString().toRequestBody(mediaType)

            // The token is prefixed with Bearer here, so callers pass only the raw token.
            return Request.Builder()
                .url(endpoint.toString())
                .header("Authorization", "Bearer $accessToken")
                .put(requestBody)
                .build()
        }
    }
}
