/*
 * Converts a token endpoint JSON object into GloboIdConnectTokens. It reads the access, ID and
 * refresh tokens plus expires_in, and decodes the ID token to take its "glbid" claim as the user
 * id. The relative lifetime is turned into an absolute epoch-millisecond expiry, and the access
 * type is fixed as "Bearer".
 */
package com.selvoro.globoid.connect.core.serialization

import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.model.GloboIdTokenKeys
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Deserializes a token response into a Globo.Id token model.
 */
class GloboIdTokenResponseDeserializer :
    JsonDeserializer<GloboIdConnectTokens> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GloboIdConnectTokens {

        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Failed to deserialize")
        // All four keys are required, because get returns null for a missing key and the call on
        // it then fails.
        val accessToken = jsonObject.get(GloboIdTokenKeys.ACCESS_TOKEN.value).asString
        val idToken = jsonObject.get(GloboIdTokenKeys.ID_TOKEN.value).asString
        val refreshToken = jsonObject.get(GloboIdTokenKeys.REFRESH_TOKEN.value).asString
        val expiresIn = jsonObject.get(GloboIdTokenKeys.EXPIRES_IN.value).asInt
        // If the ID token has no "glbid" claim, glbId is null.
        val userId = JwtHelper.decode(idToken).get("glbid")?.toString()
        // Example: an expiresIn of 3600 gives the current time plus 3,600,000 ms, so expiry is
        // fixed when the response is parsed.
        val expirationTime = (System.currentTimeMillis() + expiresIn * 1000)

        return GloboIdConnectTokens(
            idToken = idToken,
            accessToken = accessToken,
            refreshToken = refreshToken,
            accessTokenExpirationTime = expirationTime,
            glbId = userId,
            accessType = "Bearer"
        )
    }
}
