/*
 * Converts tokens to and from JSON for storage, and parses a GloboIDUser from JSON. Uri fields use
 * the custom Uri serializer and deserializer so they survive the round trip. serializeTokens
 * output is the format that deserializeTokens reads back.
 */
package com.selvoro.globoid.connect.account.storage

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDUser
import com.selvoro.globoid.connect.core.serialization.GloboIDUserDeserializer
import com.selvoro.globoid.connect.core.serialization.UriDeserializer
import com.selvoro.globoid.connect.core.serialization.UriSerializer
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.google.gson.GsonBuilder

internal class AccountSerializer {
    /**
     * The builder is shared, but each call creates a new Gson from it.
     */
    private val gsonBuilder: GsonBuilder = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriSerializer())
        .registerTypeAdapter(Uri::class.java, UriDeserializer())

    fun deserializeTokens(value: String): GloboIdConnectTokens {
        return gsonBuilder.create().fromJson(value, GloboIdConnectTokens::class.java)
    }

    fun serializeTokens(value: GloboIdConnectTokens): String {
        return gsonBuilder.create().toJson(value)
    }

    fun deserializeGloboIDUser(value: String): GloboIDUser {
        // Uses a separate builder with only the GloboIDUser deserializer, so the Uri adapters are
        // not applied here.
        return GsonBuilder().registerTypeAdapter(GloboIDUser::class.java, GloboIDUserDeserializer())
            .create().fromJson(value, GloboIDUser::class.java)
    }
}
