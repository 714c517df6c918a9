/*
 * Builds trackers from the Google Analytics SDK instance for the given context, one per UA passed
 * to createTracker, and wraps each in a TrackerSender named by that UA. flush is a no-op here, and
 * the builders wrap SDK HitBuilders.
 */
package com.selvoro.video.player.plugin.container.ga

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics

class LegacyGaTracker(
    private val context: Context,
    playerUserAgent: String,
) : GaTracker(playerUserAgent = playerUserAgent) {

    override fun createTracker(trackerUA: String): NamedTracker =
        GoogleAnalytics.getInstance(context)
            .newTracker(trackerUA)
            .run {
                TrackerSender(name = trackerUA, tracker = this)
            }

    override fun flush() {
    }

    override fun newEventBuilder(): GaEventBuilder =
        GaEventBuilder()

    override fun newExceptionBuilder(): GaExceptionBuilder =
        GaExceptionBuilder()
}
