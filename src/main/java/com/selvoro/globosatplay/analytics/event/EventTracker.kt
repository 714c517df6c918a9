/*
 * Receives each built Event with its EventType; both sender implementations route every event
 * through it.
 */
package com.selvoro.globosatplay.analytics.event

interface EventTracker {
    fun send(type: EventType, event: Event)
}
