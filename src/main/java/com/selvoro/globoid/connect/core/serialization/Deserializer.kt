package com.selvoro.globoid.connect.core.serialization

import android.net.Uri
import com.selvoro.globoid.connect.exception.InvalidResponseBodyException
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import okhttp3.Response

/**
 * Provides mechanisms to parse JSON strings into data classes.
 */
class Deserializer {

    /**
     * Get a data class from a response object.
     * @param response response object
     * @param type type of the data class
     * @return new data class instantiated
     * @throws InvalidResponseBodyException response is not a valid JSON
     */
    fun <T> fromResponse(response: Response, type: Class<T>): T {
        // string() reads the body, which can be consumed only once.
        val body = response.body?.string()
        if (body.isNullOrEmpty()) {
            throw InvalidResponseBodyException()
        }
        // Gson returns null for a body such as "null", which is reported the same way as an empty
        // body.
        return deserialize(body, type) ?: throw InvalidResponseBodyException()
    }

    // region Private Methods

    private fun <T> deserialize(value: String, type: Class<T>): T? {
        // A new Gson is built on every call, with the Uri adapter registered.
        val gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriDeserializer())
            .create()
        try {
            return gson.fromJson(value, type)
        } catch (e: JsonSyntaxException) {
            throw InvalidResponseBodyException()
        }
    }

    // endregion
}
