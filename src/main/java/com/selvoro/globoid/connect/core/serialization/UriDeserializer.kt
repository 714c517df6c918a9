/*
 * Reads a Uri back from a JSON string with Uri.parse, which does not validate, so any string
 * yields a Uri.
 */
package com.selvoro.globoid.connect.core.serialization

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads a Uri from its string. */
class UriDeserializer : JsonDeserializer<Uri> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Uri =
        Uri.parse(json.asString)
}
