package com.selvoro.globoid.connect.oauth.openid.jwt

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the claims of a JSON Web Token (its payload, the second dot-separated part). The
 * signature is not checked: the tokens come from the token endpoint over TLS.
 */
object JwtHelper {
    fun toJSONObject(token: String): JSONObject {
        val parts = token.split(".")
        require(parts.size >= 2) { "Not a JWT" }
        val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return JSONObject(String(payload, Charsets.UTF_8))
    }

    /** The claims by name; whole numbers come as Long. */
    fun decode(token: String): Map<String, Any?> {
        val json = toJSONObject(token)
        return json.keys().asSequence().associateWith { key ->
            when (val value = json.get(key)) {
                JSONObject.NULL -> null
                is Int -> value.toLong()
                else -> value
            }
        }
    }
}
