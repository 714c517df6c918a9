/*
 * Tags an event as interaction or non-interaction, each carrying a fixed string value.
 */
package com.selvoro.globosatplay.analytics.event

enum class EventType(val type: String) {
    NON_INTERACTION("non_interaction"),
    EVENT("gp_event")
}
