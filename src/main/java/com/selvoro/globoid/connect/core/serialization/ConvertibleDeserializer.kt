/*
 * Reads a "className" string from a JSON object and loads that class without running its static
 * initializers. It rejects any class that does not implement Convertible, then hands the same JSON
 * object back to Gson's context to deserialize as that concrete class.
 */
package com.selvoro.globoid.connect.core.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Deserializes abstract <code>Convertible</code> into its real class that is passed as an attribute
 * of the coded representation.
 */
class ConvertibleDeserializer<T> : JsonDeserializer<T> {

    companion object {
        /**
         * JSON attribute that holds the fully qualified name of the concrete class.
         */
        private const val CLASSNAME = "className"
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(jsonElement: JsonElement, type: Type?, deserializationContext: JsonDeserializationContext): T {
        val jsonObject = jsonElement.asJsonObject
        // The attribute must be present and be a JSON primitive for this cast to succeed.
        val className = (jsonObject.get(CLASSNAME) as JsonPrimitive).asString

        val classInstance = getClassInstance(className)

        // Deserializes the whole object, className attribute included, as the loaded class through
        // the context's configured adapters.
        return deserializationContext.deserialize(jsonObject, classInstance)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getClassInstance(className: String): Class<T> {
        val loadedClass = try {
            // Passing false means static initializers do not run just from loading the class. The
            // class is resolved through this deserializer's own class loader.
            Class.forName(className, false, javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            // A ClassNotFoundException is rethrown as a JsonParseException, so callers only see a
            // Gson parse error.
            throw JsonParseException(e.message)
        }
        // This check limits what the JSON-supplied name can load to Convertible subtypes.
        if (!Convertible::class.java.isAssignableFrom(loadedClass)) {
            throw JsonParseException("Class $className is not a Convertible")
        }
        return loadedClass as Class<T>
    }
}
