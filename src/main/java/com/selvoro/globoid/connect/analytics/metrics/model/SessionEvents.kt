/*
 * Holds the list of event strings recorded for a metrics session.
 */
package com.selvoro.globoid.connect.analytics.metrics.model

data class SessionEvents(val events: List<String>)
