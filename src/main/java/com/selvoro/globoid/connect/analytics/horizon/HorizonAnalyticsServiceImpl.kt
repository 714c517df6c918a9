/*
 * Adapts the HorizonAnalyticsService contract to an injected HorizonClient. It forwards every send
 * argument unchanged, using named arguments because url and referer come in a different order in
 * the client call.
 */
package com.selvoro.globoid.connect.analytics.horizon

import com.selvoro.horizonclient.HorizonClient

internal class HorizonAnalyticsServiceImpl(
    private val horizonClient: HorizonClient
) : HorizonAnalyticsService {

    override fun send(
        schemaId: String,
        schemaVersion: String,
        contentType: String,
        url: Any,
        referer: String,
        properties: Map<String, Any>
    ) {
        horizonClient.send(
            schemaId = schemaId,
            schemaVersion = schemaVersion,
            contentType = contentType,
            referer = referer,
            url = url,
            properties = properties
        )
    }
}
