/*
 * Builds trackers that send through one shared GaEventTracker instead of the SDK. Every tracker
 * made here shares that sender, the device helpers and Prefs.sharedPreferences, and so one client
 * id. flush delegates to sendStoredEvents on the shared sender. The builders produce plain maps
 * with ampersand keys, which MeasurementTracker rewrites.
 */
package com.selvoro.video.player.plugin.container.ga

import com.selvoro.video.player.storage.Prefs
import com.selvoro.video.player.util.LocaleWrapper
import com.selvoro.video.player.util.ScreenUtil
import com.selvoro.video.player.util.UserAgent

class NewGaTracker(
    playerUserAgent: String,
    private val gaSender: GaEventTracker,
    private val screenUtil: ScreenUtil,
    private val localeWrapper: LocaleWrapper,
    private val userAgentUtil: UserAgent
) : GaTracker(playerUserAgent = playerUserAgent) {

    override fun createTracker(trackerUA: String): NamedTracker =
        MeasurementTracker(
            name = trackerUA,
            screenUtil = screenUtil,
            localeWrapper = localeWrapper,
            userAgentUtil = userAgentUtil,
            gaSender = gaSender,
            sharedPreferences = Prefs.sharedPreferences
        )

    override fun flush() {
        gaSender.sendStoredEvents()
    }

    override fun newEventBuilder(): MapEventBuilder =
        MapEventBuilder()

    override fun newExceptionBuilder(): MapExceptionBuilder =
        MapExceptionBuilder()

}
