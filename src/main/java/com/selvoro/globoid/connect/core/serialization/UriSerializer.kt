/*
 * Writes a Uri as a JSON string primitive of its toString, the form that UriDeserializer parses
 * back into an equal Uri.
 */
package com.selvoro.globoid.connect.core.serialization

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** Writes a Uri as its string. */
class UriSerializer : JsonSerializer<Uri> {
    override fun serialize(src: Uri, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.toString())
}
