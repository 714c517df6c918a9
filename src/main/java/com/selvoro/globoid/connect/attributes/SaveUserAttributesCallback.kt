/*
 * Wraps a save-attribute callback so that each result is reported to analytics before it is
 * forwarded. A failure publishes SAVE_USER_ATTRIBUTE_ERROR with its cause, a success publishes
 * SAVE_USER_ATTRIBUTE, and the wrapped callback then receives the same outcome.
 */
package com.selvoro.globoid.connect.attributes

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType

internal class SaveUserAttributesCallback(
    private val callback: (Result<Unit>) -> Unit
) : (Result<Unit>) -> Unit {

    override fun invoke(result: Result<Unit>) {
        result.exceptionOrNull()?.let { error ->
            // Publishes event to analytics
            EventBus.publisher.publish(
                event = ErrorEvent(
                    name = ErrorEventType.SAVE_USER_ATTRIBUTE_ERROR.value,
                    throwable = error
                )
            )
            callback.invoke(Result.failure(exception = error))
        } ?: run {
            // This holds Unit, and getOrThrow cannot throw because the failure branch above has
            // already taken every error.
            val userAttributes = result.getOrThrow()

            // Publishes event to analytics
            EventBus.publisher.publish(event = SuccessEventType.SAVE_USER_ATTRIBUTE)

            callback.invoke(Result.success(userAttributes))
        }
    }

}
