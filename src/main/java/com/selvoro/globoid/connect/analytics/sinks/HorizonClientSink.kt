/*
 * Forwards analytics events to HorizonAnalyticsService. Construction registers a callback on
 * EventBus.subscriber for every constant of the operation, error, hit and screen-view types.
 * Success events are not subscribed, so they never reach Horizon. Each callback wraps the event in
 * the schema for its kind and calls send, which passes the schema's fields to the service.
 */
package com.selvoro.globoid.connect.analytics.sinks

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.analytics.horizon.HorizonAnalyticsService
import com.selvoro.globoid.connect.analytics.horizon.schema.ErrorHorizonSchema
import com.selvoro.globoid.connect.analytics.horizon.schema.HitHorizonSchema
import com.selvoro.globoid.connect.analytics.horizon.schema.HorizonSchema
import com.selvoro.globoid.connect.analytics.horizon.schema.OperationHorizonSchema
import com.selvoro.globoid.connect.analytics.horizon.schema.ScreenViewHorizonSchema

/**
 * Subscribes to the library's operations, errors, hits and screen views on the event bus and sends
 * each to Horizon with its schema.
 */
class HorizonClientSink(private val horizonAnalyticsService: HorizonAnalyticsService) {

    init {
        val subscriber = EventBus.subscriber
        OperationEventType.values().forEach { type ->
            subscriber.subscribe(type) { send(OperationHorizonSchema(it.value)) }
        }
        // Error schemas carry the event name and the throwable's message, which is null when the
        // failure has none.
        ErrorEventType.values().forEach { type ->
            subscriber.subscribe(type) { send(ErrorHorizonSchema(it.name, it.throwable.message)) }
        }
        HitEventType.values().forEach { type ->
            subscriber.subscribe(type) { send(HitHorizonSchema(it.value)) }
        }
        ScreenViewEventType.values().forEach { type ->
            subscriber.subscribe(type) { send(ScreenViewHorizonSchema(it.value)) }
        }
    }

    /**
     * Passes the schema's url both as url and, turned into a string, as the referer.
     */
    private fun send(schema: HorizonSchema) {
        horizonAnalyticsService.send(
            schemaId = schema.id,
            schemaVersion = schema.version,
            contentType = schema.contentType,
            url = schema.url,
            referer = schema.url.toString(),
            properties = schema.properties
        )
    }
}
