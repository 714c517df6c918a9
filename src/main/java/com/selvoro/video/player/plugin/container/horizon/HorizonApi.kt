package com.selvoro.video.player.plugin.container.horizon

/**
 * Reports a playback activity to Horizon; HorizonApiClient sends it over HTTP.
 */
interface HorizonApi {
    suspend fun postEvent(query: String?, params: Map<String, Any?>, path: String)
}
