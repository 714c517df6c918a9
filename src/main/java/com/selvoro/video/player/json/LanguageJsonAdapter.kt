/*
 * Serializes language codes into objects that pair each code with a display label from
 * LocaleWrapper. It writes either one object or a JSON array in list order.
 */
package com.selvoro.video.player.json

import android.content.Context
import com.selvoro.video.player.util.LocaleWrapper
import org.json.JSONArray
import org.json.JSONObject

class LanguageJsonAdapter(
        private val context: Context) : JsonAdapter<List<String>> {

    private fun toJsonObject(language: String): JSONObject {
        return JSONObject().apply {
            // A new LocaleWrapper is built on every call, so an array of n languages creates n
            // wrappers.
            put("label", LocaleWrapper(context).displayLanguage(language))
            put("lang", language)
        }
    }

    /**
     * This overload takes a single language and returns one object rather than an array.
     */
    fun toJson(language: String): String {
        return toJsonObject(language).toString()
    }

    override fun toJson(languages: List<String>): String {
        return JSONArray().apply {
            languages.forEach {
                put(toJsonObject(it))
            }
        }.toString()
    }
}
