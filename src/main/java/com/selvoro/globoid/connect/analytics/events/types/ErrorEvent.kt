package com.selvoro.globoid.connect.analytics.events.types

/**
 * An error published on the event bus: the value of its ErrorEventType (its name) and the failure.
 */
class ErrorEvent(val name: String, val throwable: Throwable)
