package com.selvoro.globoid.connect.core.serialization

import com.selvoro.globoid.connect.exception.InvalidResponseBodyException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Provides basic mechanisms to create JSON's and forms.
 */
class Serializer {

    /**
     * Get a request body from a data class.
     * @param value data class value
     * @return new request body instance
     * @throws InvalidResponseBodyException body is not a valid JSON
     */
    fun toRequest(value: Any): RequestBody {
        val body = serialize(value)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The body is sent as JSON with a UTF-8 media type.
        return body.toString().toRequestBody(mediaType)
    }

    /**
     * Get a form body from a data class.
     * @param value data class value
     * @return new form body instance
     */
    @Suppress("NestedBlockDepth")
    fun toForm(value: Any): RequestBody {
        val builder = FormBody.Builder()
        val jsonObject = serialize(value)
        // Gson leaves out null fields by default, so those keys are absent from the form.
        for (key in jsonObject.keys()) {
            // Arrays are joined with spaces, so ["openid","profile"] becomes "openid profile".
            if (jsonObject.get(key) is JSONArray) {
                (jsonObject.get(key) as JSONArray).let {
                    val extractValue: String = extractDataFromJSONArray(it)
                    // add form-encodes the value before it is sent.
                    builder.add(key, extractValue)
                }
            } else {
                // Nested objects are sent as their JSON text.
                builder.add(key, jsonObject.get(key).toString())
            }
        }
        return builder.build()
    }

    private fun extractDataFromJSONArray(jsonArray: JSONArray): String {
        val dataArray = Array(jsonArray.length()) { jsonArray.getString(it) }
        return dataArray.joinToString(" ")
    }

    // region Private Methods

    private fun serialize(value: Any): JSONObject {
        try {
            return JSONObject(Gson().toJson(value))
        } catch (e: JsonSyntaxException) {
            throw InvalidResponseBodyException()
        }
    }

    // endregion
}
