/*
 * Keeps a list of named trackers and fans each hit map out to them. Subclasses decide how a
 * tracker is made, what flush does and which builders produce the maps. The Factory picks the
 * legacy or new implementation from the old_ga_implementation toggle and then fills the list
 * through resetTrackers. A tracker from create therefore starts with the player UA tracker, plus a
 * second one when the container has a product UA.
 */
package com.selvoro.video.player.plugin.container.ga

import android.content.Context
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.util.LocaleWrapper
import com.selvoro.video.player.util.NetworkMonitor
import com.selvoro.video.player.util.ScreenUtil
import com.selvoro.video.player.util.ToggleManager
import com.selvoro.video.player.util.UserAgent
import io.meltaria.player.components.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class GaTracker(private val playerUserAgent: String) {

    /**
     * Empty until resetTrackers runs, and emptied again by clearTrackers; while empty, sendEvent
     * and sendToNamedTrackers send nothing.
     */
    private val trackers: MutableList<NamedTracker> = mutableListOf()

    fun clearTrackers() {
        trackers.clear()
    }

    /**
     * Rebuilds the list in a fixed order: the player UA tracker first, then one for trackerUA when
     * it is non-null. If trackerUA equals the player UA, both trackers match sendToNamedTrackers
     * and each receives the hit.
     */
    fun resetTrackers(trackerUA: String?) {
        trackers.clear()
        trackers.add(createTracker(playerUserAgent))
        if (trackerUA != null) {
            trackers.add(createTracker(trackerUA))
        }
    }

    protected abstract fun createTracker(trackerUA: String): NamedTracker

    /**
     * Every tracker in the list gets the same map, in list order.
     */
    fun sendEvent(eventData: Map<String, String>) = trackers.forEach { it.send(eventData) }

    // Sends only through the tracker registered with the player's own UA.
    fun sendToNamedTrackers(eventData: Map<String, String>) =
        trackers.filter { playerUserAgent == it.name }
            .forEach { it.send(eventData) }

    abstract fun flush()

    abstract fun newEventBuilder(): HitBuilder

    abstract fun newExceptionBuilder(): ExceptionHitBuilder

    companion object Factory {
        fun create(context: Context, container: Container): GaTracker {
            val tracker = createImplementation(context, container)
            // Without this call the list would stay empty and every send would be dropped.
            tracker.resetTrackers(container.productUA())
            return tracker
        }

        private fun createImplementation(context: Context, container: Container): GaTracker {
            // The toggle is read once per create call, so a later change affects only trackers
            // created afterwards.
            val useOldGaImplementation = ToggleManager.getToggle("old_ga_implementation").isActive
            return if (useOldGaImplementation) {
                LegacyGaTracker(
                    context = context,
                    playerUserAgent = container.playerUA(),
                )
            } else {
                // One GaEventTracker is built here and passed to NewGaTracker, which hands it to
                // every tracker it creates.
                NewGaTracker(
                    playerUserAgent = container.playerUA(),
                    gaSender = GaEventTracker(
                        coroutineScope = CoroutineScope(Dispatchers.Main),
                        httpClient = DependencyGraphProxy.httpClient,
                        networkManager = NetworkMonitor(context),
                        gaRepository = GaEventRepository(context),
                        container = container
                    ),
                    screenUtil = ScreenUtil(context),
                    localeWrapper = LocaleWrapper(context),
                    userAgentUtil = UserAgent(context = context)
                )
            }
        }
    }
}
