/*
 * Turns an auth error JSON body into a SecurityErrorResponse. The status code and error code are
 * required. The message and the nested auth_response are read through the optional helpers and
 * passed on as they are.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.extensions.optionalJsonString
import com.selvoro.video.player.extensions.optionalString
import com.selvoro.video.player.plugin.container.security.SecurityErrorResponse
import org.json.JSONException
import org.json.JSONObject

class AuthErrorJsonAdapter : JsonAdapter<SecurityErrorResponse> {

    @Throws(JSONException::class)
    override fun fromJson(target: JSONObject): SecurityErrorResponse {
        // getInt and getString throw JSONException when their key is absent, so a body without
        // either one fails the whole parse.
        val statusCode = target.getInt("http_status_code")
        val errorCode = target.getString("code")
        val message = target.optionalString("message")
        val response = target.optionalJsonString("auth_response")

        return SecurityErrorResponse(httpStatusCode = statusCode,
                                     code = errorCode,
                                     message = message,
                                     authResponse = response)
    }

}
