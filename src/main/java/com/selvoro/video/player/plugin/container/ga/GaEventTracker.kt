/*
 * Posts analytics parameter maps as a form and falls back to GaEventRepository when delivery is
 * not possible. trackEvent sends at once when connected and otherwise stores the map.
 * sendStoredEvents drains the repository and resends each map through the same path. Both launch
 * on the given scope, so they return before any network work.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.network.CookieException
import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.plugin.container.ga.GASchema.GACustomParamIds.EVENT_ACTION
import com.selvoro.video.player.util.NetworkMonitor
import io.meltaria.player.components.Container
import io.meltaria.player.utils.withPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.UnknownHostException

open class GaEventTracker(
        private val coroutineScope: CoroutineScope,
        private val httpClient: HttpClient,
        private val networkManager: NetworkMonitor,
        private val gaRepository: GaEventRepository,
        private val container: Container
) {
    /**
     * A null connectivity answer counts as offline.
     */
    private fun isConnected() = networkManager.isConnected() ?: false

    internal suspend fun sendEvent(params: Map<String, String>) {
        PlayerLogger.debug(GaEventTracker::class.simpleName, "Tracking google analytics events. Payload: $params")
        try {
            httpClient.postForm(System.getProperty("ga.collect.url") ?: "https://www.google-analytics.com/collect", params).also {
                // An error response keeps the event for a later retry.
                if (it.isError) gaRepository.save(params)
            }
        } catch (ex: UnknownHostException) {
            // An unresolvable host is handled like being offline.
            gaRepository.save(params)
        } catch (ex: CookieException) {
            // Cookie failures are not stored; the container is told which event action went
            // untracked.
            container.trigger(InternalEvent.GA_UNTRACKED_EVENT.value, Bundle().withPayload(
                    InternalEventData.GA_EVENT_NAME.value to params[EVENT_ACTION.id]))
        }
    }

    fun trackEvent(eventData: Map<String, String>) {
        coroutineScope.launch {
            if (isConnected()) sendEvent(eventData)
            else gaRepository.save(eventData)
        }
    }

    fun sendStoredEvents() {
        coroutineScope.launch {
            if (isConnected()) {
                // A stored map that fails again is saved with a fresh "et", so its four-hour
                // window restarts.
                gaRepository.getEvents().forEach { sendEvent(it) }
            }
        }
    }
}
