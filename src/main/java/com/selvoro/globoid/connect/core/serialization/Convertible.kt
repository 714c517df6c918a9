package com.selvoro.globoid.connect.core.serialization

/**
 * A value stored as JSON whose concrete class is named in it, so that ConvertibleDeserializer can
 * read it back as that class.
 */
interface Convertible {
    val className: String
}
