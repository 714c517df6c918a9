/*
 * Wraps an SDK Tracker under a name that GaTracker matches in sendToNamedTrackers.
 */
package com.selvoro.video.player.plugin.container.ga

import com.google.android.gms.analytics.Tracker

class TrackerSender(
    override val name: String,
    private val tracker: Tracker,
): NamedTracker {
    override fun send(eventData: Map<String, String>) =
        tracker.send(eventData)
}
