/*
 * Maps an auth token JSON body onto a SecurityResponse. Unlike the error adapter, it reads no key
 * with a throwing get* call; every field goes through the optional helpers.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.extensions.optionalJsonString
import com.selvoro.video.player.extensions.optionalString
import com.selvoro.video.player.plugin.container.security.SecurityResponse
import org.json.JSONException
import org.json.JSONObject

class AuthTokenJsonAdapter : JsonAdapter<SecurityResponse> {

    @Throws(JSONException::class)
    override fun fromJson(target: JSONObject): SecurityResponse {
        val hash = target.optionalString("hash")
        val token = target.optionalString("token")
        // user is read as a plain string, while auth_response goes through optionalJsonString.
        val userJson = target.optionalString("user")
        val response = target.optionalJsonString("auth_response")

        return SecurityResponse(hash = hash,
                                token = token,
                                user = userJson,
                                authResponse = response)
    }
}
