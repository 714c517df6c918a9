/*
 * Hit event schema that reuses the operation schema id with its own hit url. The operation and the
 * constant type hit travel as properties.
 */
package com.selvoro.globoid.connect.analytics.horizon.schema

class HitHorizonSchema(val operation: String) : HorizonSchema() {
    val type = "hit"

    override val contentType: String
        get() = "globoid-sdk"

    override val id: String
        get() = "globoid-connect-operation"

    override val url: Any
        get() = "globoid-connect-hit"

    override val version: String
        get() = "1.0"
}
