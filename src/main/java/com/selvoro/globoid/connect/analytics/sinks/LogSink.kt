/*
 * Logs every event kind through Timber under one tag, success events included. Construction
 * subscribes once per constant of each type. Errors are logged at error level with their
 * throwable, and all other kinds at debug level as a kind word followed by the event's value.
 */
package com.selvoro.globoid.connect.analytics.sinks

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import timber.log.Timber

/** Logs every event of the event bus. */
class LogSink {

    init {
        val subscriber = EventBus.subscriber
        OperationEventType.values().forEach { type -> subscriber.subscribe(type) { log("operation", it.value) } }
        SuccessEventType.values().forEach { type -> subscriber.subscribe(type) { log("success", it.value) } }
        // Passing the throwable to Timber logs its stack trace together with the event name.
        ErrorEventType.values().forEach { type ->
            subscriber.subscribe(type) { Timber.tag(TAG).e(it.throwable, "error %s", it.name) }
        }
        HitEventType.values().forEach { type -> subscriber.subscribe(type) { log("hit", it.value) } }
        ScreenViewEventType.values().forEach { type -> subscriber.subscribe(type) { log("screen view", it.value) } }
    }

    /**
     * For example, the kind "hit" gives a debug line of "hit", a space, then the event's value.
     */
    private fun log(kind: String, value: String) {
        Timber.tag(TAG).d("%s %s", kind, value)
    }

    companion object {
        private const val TAG = "GloboIDConnect"
    }
}
