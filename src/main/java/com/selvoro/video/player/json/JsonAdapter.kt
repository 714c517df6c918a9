/*
 * Declares the parse and serialize operations the adapters share. Every method defaults to null,
 * so each adapter overrides only the directions it supports.
 */
package com.selvoro.video.player.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface JsonAdapter<T> {

    @Throws(JSONException::class)
    fun fromJson(target: JSONObject): T? = null

    fun toJson(target: T): String? = null

    fun fromJsonArray(target: JSONArray): Array<T>? = null

    companion object Holder
}
