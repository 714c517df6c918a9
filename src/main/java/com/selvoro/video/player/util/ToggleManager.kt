/*
 * Holds boolean feature toggles in memory, seeded from a file cache at setup and refreshed from a
 * remote JSON settings document. initialize or setup must run before fetchSettings, which does
 * nothing until a network monitor is set and reports a connection.
 */
package com.selvoro.video.player.util

import android.content.Context
import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.json.BooleanMapJsonAdapter
import org.json.JSONObject

object ToggleManager {

    private val inactiveToggle = Toggle(false)

    /**
     * Empty until setup loads the cache, so getToggle answers inactive for every key before then.
     */
    private var toggles: Map<String, Boolean> = emptyMap()
    private var listener: ObjectStorage<Map<String, Boolean>>? = null
    private var httpClient: HttpClient? = null
    private var networkMonitor: NetworkMonitor? = null

    suspend fun initialize(context: Context) {
        val storage: ObjectStorage<Map<String, Boolean>> =
            FileStorage(context, "toggles.bin")
        val httpClient = DependencyGraphProxy.httpClient
        val networkMonitor = NetworkMonitor(context)
        setup(storage, httpClient, networkMonitor)
    }

    suspend fun setup(
            storage: ObjectStorage<Map<String, Boolean>>,
            httpClient: HttpClient,
            networkMonitor: NetworkMonitor
    ) {
        listener = storage
        this.httpClient = httpClient
        this.networkMonitor = networkMonitor
        toggles = storage.load()?: emptyMap()
    }

    suspend fun fetchSettings() {
        if (networkMonitor?.isConnected() != true) return

        // On any failure the cached file is deleted, while the in-memory toggles keep their last
        // value.
        try {
            val settingsUrl = "https://settings.example/mobile/android/1.0.0/settings.json"
            val response = httpClient?.get(settingsUrl)
            val json = JSONObject(response?.body)
            val newToggles = BooleanMapJsonAdapter().fromJson(json)
            toggles = newToggles
            listener?.save(newToggles)
        } catch (e: Exception) {
            listener?.delete()
        }
    }

    /**
     * Unknown keys return the shared inactive toggle rather than null.
     */
    fun getToggle(key: String): Toggle {
        return toggles[key]?.let { Toggle(it) } ?: inactiveToggle
    }

    data class Toggle(val isActive: Boolean)
}
