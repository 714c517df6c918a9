/*
 * Small null-aware readers for org.json objects, used to pull nested object lists and optional
 * values.
 */
package com.selvoro.video.player.extensions

import org.json.JSONObject

/**
 * An empty array gives an empty list because IntRange(0, -1) is empty, while a missing key throws
 * JSONException from getJSONArray.
 */
fun JSONObject.getJSONObjects(name: String): List<JSONObject> =
        getJSONArray(name).let { jsonArray ->
            IntRange(0, jsonArray.length() - 1).map {
                jsonArray.getJSONObject(it)
            }
        }

fun JSONObject.optionalJsonString(key: String): String? {
    // isNull is true for both a missing key and JSON null, and any other value, numbers included,
    // is turned into its text form.
    return if (this.isNull(key)) null else this.get(key).toString()
}

fun JSONObject.optionalInt(key: String): Int? {
    return if (this.isNull(key)) null else this.getInt(key)
}

fun JSONObject.optionalString(key: String): String? {
    return if (this.isNull(key)) null else this.getString(key)
}
