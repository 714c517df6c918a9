/*
 * Decodes the ID token by converting the JWT to a JSON object with JwtHelper and mapping that JSON
 * with a Gson using GloboIDUserDeserializer. An empty token raises EmptyIdTokenException. Any
 * failure while converting or mapping becomes InvalidIdTokenException, and the original cause is
 * not kept.
 */
package com.selvoro.globoid.connect.account.decode

import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.serialization.GloboIDUserDeserializer
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper
import com.google.gson.GsonBuilder

internal class IdTokenDecoderImpl : IdTokenDecoder {
    override fun decode(tokens: GloboIdConnectTokens): GloboIDUser {
        val idToken = tokens.idToken
        if (idToken.isNotEmpty()) {
            return runCatching {
                GsonBuilder().registerTypeAdapter(GloboIDUser::class.java, GloboIDUserDeserializer())
                    .create().fromJson(JwtHelper.toJSONObject(idToken).toString(), GloboIDUser::class.java)
            }.getOrElse {
                throw InvalidIdTokenException()
            }
        } else {
            throw EmptyIdTokenException()
        }
    }
}
