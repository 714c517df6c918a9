/*
 * Typed accessors over the shared data store, each bound to one private key, so plugins read and
 * write the counter, metrics session and session stats through the same keys.
 */
package com.selvoro.video.player.extensions

import com.selvoro.video.player.plugin.container.stats.SessionStats
import com.selvoro.video.player.util.MetricsSession
import io.meltaria.player.shared.SharedData

private const val EVENT_COUNTER = "eventCounter"
private const val SESSION_STATS = "sessionStats"
private const val METRICS_SESSION = "metricsSession"

/**
 * Reads 0 when the key is missing or holds a non-Int value.
 */
var SharedData.eventCounter: Int
    get() = sharedData[EVENT_COUNTER] as? Int ?: 0
    set(value) {
        sharedData.put(EVENT_COUNTER, value)
    }

var SharedData.metricsSession: MetricsSession?
    get() = sharedData[METRICS_SESSION] as? MetricsSession
    set(value) {
        // Assigning null removes the key, so the getter then returns null.
        if (value != null) sharedData.put(METRICS_SESSION, value) else sharedData.remove(METRICS_SESSION)
    }

var SharedData.sessionStats: SessionStats?
    get() = sharedData[SESSION_STATS] as? SessionStats
    set(value) {
        if (value != null) sharedData.put(SESSION_STATS, value) else sharedData.remove(SESSION_STATS)
    }
