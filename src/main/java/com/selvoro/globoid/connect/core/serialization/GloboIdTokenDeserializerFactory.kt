package com.selvoro.globoid.connect.core.serialization

import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Factory responsible to provide the Gson instance to deserialize a Globo.Id token response.
 */
object GloboIdTokenDeserializerFactory {
    /**
     * A new instance is built per call, and only GloboIdConnectTokens uses the custom adapter.
     */
    fun globoIdTokenResponseDeserializer(): Gson {
        val gb = GsonBuilder()
        gb.registerTypeAdapter(GloboIdConnectTokens::class.java, GloboIdTokenResponseDeserializer())
        return gb.create()
    }
}
