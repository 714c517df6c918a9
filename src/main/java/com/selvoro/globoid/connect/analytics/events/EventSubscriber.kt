/*
 * Subscribing side matching EventPublisher, where each overload registers a callback for one
 * specific enum constant. Error callbacks receive an ErrorEvent with its name and failure, and the
 * rest receive the constant itself. A sink that wants a whole kind must therefore subscribe once
 * per constant.
 */
package com.selvoro.globoid.connect.analytics.events

import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType

interface EventSubscriber {
    fun subscribe(error: ErrorEventType, callback: (ErrorEvent) -> Unit)
    fun subscribe(operation: OperationEventType, callback: (OperationEventType) -> Unit)
    fun subscribe(success: SuccessEventType, callback: (SuccessEventType) -> Unit)
    fun subscribe(screenView: ScreenViewEventType, callback: (ScreenViewEventType) -> Unit)
    fun subscribe(hit: HitEventType, callback: (HitEventType) -> Unit)
}
