/*
 * Wraps a user-attributes callback so that each result is reported to analytics before it is
 * forwarded. A failure publishes a GET_USER_ATTRIBUTES_ERROR event with its cause, a success
 * publishes GET_USER_ATTRIBUTES, and the wrapped callback then receives an equivalent result.
 */
package com.selvoro.globoid.connect.attributes

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.attributes.model.GloboIDUserAttribute

internal class GetUserAttributesCallback(
    private val callback: (Result<List<GloboIDUserAttribute>>) -> Unit
) : (Result<List<GloboIDUserAttribute>>) -> Unit {

    override fun invoke(result: Result<List<GloboIDUserAttribute>>) {
        result.exceptionOrNull()?.let { error ->
            // Publishes event to analytics
            EventBus.publisher.publish(
                event = ErrorEvent(
                    name = ErrorEventType.GET_USER_ATTRIBUTES_ERROR.value,
                    throwable = error
                )
            )
            callback.invoke(Result.failure(exception = error))
        } ?: run {
            // getOrThrow cannot throw here because exceptionOrNull() was null, so the result is a
            // success.
            val userAttributes = result.getOrThrow()

            // Publishes event to analytics
            EventBus.publisher.publish(event = SuccessEventType.GET_USER_ATTRIBUTES)

            callback.invoke(Result.success(userAttributes))
        }
    }

}
