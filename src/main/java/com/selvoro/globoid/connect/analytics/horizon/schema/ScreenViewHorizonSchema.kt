/*
 * Screen view event schema that shares the operation schema id but has its own screenview url and
 * type. The operation name is sent as a property.
 */
package com.selvoro.globoid.connect.analytics.horizon.schema

class ScreenViewHorizonSchema(val operation: String) : HorizonSchema() {
    val type = "screenview"

    override val contentType: String
        get() = "globoid-sdk"

    override val id: String
        get() = "globoid-connect-operation"

    override val url: Any
        get() = "globoid-connect-screenview"

    override val version: String
        get() = "1.0"
}
