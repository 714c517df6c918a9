/*
 * Routes analytics events to in-process callbacks keyed by each event's string value, with one map
 * of callback lists per event kind. subscribe appends a callback to the list for its key and
 * creates that list on first use. publish looks up the key and invokes each callback directly, in
 * registration order. Registering the same callback twice makes it run twice per publish.
 */
package com.selvoro.globoid.connect.analytics.events

import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType

class EventBus : EventPublisher, EventSubscriber {

    /* Publisher */
    companion object {
        /**
         * publisher and subscriber both start as this one instance, so events published through
         * one reach callbacks registered through the other.
         */
        private val shared = EventBus()
        var publisher: EventPublisher = shared
        var subscriber: EventSubscriber = shared
    }

    /**
     * An ErrorEvent reaches callbacks registered with an ErrorEventType whose value equals
     * error.name. An unmatched value calls nothing.
     */
    override fun publish(error: ErrorEvent) {
        errorSubscriptions[error.name]?.forEach { it.invoke(error) }
    }

    override fun publish(operation: OperationEventType) {
        // The lookup keys on value, not on object identity: publishing an operation whose value is
        // X runs every callback registered with any OperationEventType whose value is X.
        operationSubscriptions[operation.value]?.forEach { it.invoke(operation) }
    }

    override fun publish(success: SuccessEventType) {
        successSubscriptions[success.value]?.forEach { it.invoke(success) }
    }

    override fun publish(screenView: ScreenViewEventType) {
        screenViewSubscriptions[screenView.value]?.forEach { it.invoke(screenView) }
    }

    override fun publish(hit: HitEventType) {
        hitSubscriptions[hit.value]?.forEach { it.invoke(hit) }
    }

    /* Consumer */

    override fun subscribe(error: ErrorEventType, callback: (ErrorEvent) -> Unit) {
        // The first subscription for a key creates its list; later ones append to it, which fixes
        // the order in which publish calls them.
        if (errorSubscriptions[error.value] == null) {
            errorSubscriptions[error.value] = mutableListOf()
        }
        // The list exists once the check above has run, so this add always takes place.
        errorSubscriptions[error.value]?.add(callback)
    }

    override fun subscribe(operation: OperationEventType, callback: (OperationEventType) -> Unit) {
        if (operationSubscriptions[operation.value] == null) {
            operationSubscriptions[operation.value] = mutableListOf()
        }
        operationSubscriptions[operation.value]?.add(callback)
    }

    override fun subscribe(success: SuccessEventType, callback: (SuccessEventType) -> Unit) {
        if (successSubscriptions[success.value] == null) {
            successSubscriptions[success.value] = mutableListOf()
        }
        successSubscriptions[success.value]?.add(callback)
    }

    override fun subscribe(screenView: ScreenViewEventType, callback: (ScreenViewEventType) -> Unit) {
        if (screenViewSubscriptions[screenView.value] == null) {
            screenViewSubscriptions[screenView.value] = mutableListOf()
        }
        screenViewSubscriptions[screenView.value]?.add(callback)
    }

    override fun subscribe(hit: HitEventType, callback: (HitEventType) -> Unit) {
        if (hitSubscriptions[hit.value] == null) {
            hitSubscriptions[hit.value] = mutableListOf()
        }
        hitSubscriptions[hit.value]?.add(callback)
    }

    /* Private */

    private var errorSubscriptions = mutableMapOf<String, MutableList<(ErrorEvent) -> Unit>>()
    /**
     * Each map links an event value to its callbacks; a missing key means nothing is subscribed,
     * and publish then does nothing.
     */
    private var operationSubscriptions = mutableMapOf<String, MutableList<(OperationEventType) -> Unit>>()
    private var successSubscriptions = mutableMapOf<String, MutableList<(SuccessEventType) -> Unit>>()
    private var screenViewSubscriptions = mutableMapOf<String, MutableList<(ScreenViewEventType) -> Unit>>()
    private var hitSubscriptions = mutableMapOf<String, MutableList<(HitEventType) -> Unit>>()
}
