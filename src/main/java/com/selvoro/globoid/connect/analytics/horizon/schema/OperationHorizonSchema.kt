/*
 * Operation event schema whose id, url, content type and version are fixed. The operation and the
 * constant type operation become properties.
 */
package com.selvoro.globoid.connect.analytics.horizon.schema

class OperationHorizonSchema(val operation: String) : HorizonSchema() {
    val type = "operation"

    override val contentType: String
        get() = "globoid-sdk"

    override val id: String
        get() = "globoid-connect-operation"

    override val url: Any
        get() = "globoid-connect-operation"

    override val version: String
        get() = "1.0"
}
