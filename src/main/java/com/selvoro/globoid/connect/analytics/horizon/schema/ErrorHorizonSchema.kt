/*
 * Error event schema with a fixed id, url, content type and version. It carries error and the
 * optional errorDescription as properties.
 */
package com.selvoro.globoid.connect.analytics.horizon.schema

class ErrorHorizonSchema(val error: String, val errorDescription: String?) : HorizonSchema() {
    override val contentType: String
        get() = "globoid-sdk"

    override val id: String
        get() = "globoid-connect-error"

    override val url: Any
        get() = "globoid-connect-error"

    override val version: String
        get() = "1.0"
}
