package com.selvoro.globoid.connect.analytics.horizon

/**
 * Horizon Analytics Service.
 */
interface HorizonAnalyticsService {

    /**
     * Sends analytics data through horizon.
     */
    fun send(
        schemaId: String,
        schemaVersion: String,
        contentType: String,
        url: Any,
        referer: String,
        properties: Map<String, Any>
    )
}
