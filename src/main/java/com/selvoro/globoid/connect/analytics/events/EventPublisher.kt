/*
 * Publishing side of the analytics bus, with one overload per event kind. Errors go as ErrorEvent
 * carrying the failure; the other kinds go as their enum constant.
 */
package com.selvoro.globoid.connect.analytics.events

import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType

interface EventPublisher {
    fun publish(event: ErrorEvent)
    fun publish(event: OperationEventType)
    fun publish(event: SuccessEventType)
    fun publish(event: ScreenViewEventType)
    fun publish(event: HitEventType)
}
