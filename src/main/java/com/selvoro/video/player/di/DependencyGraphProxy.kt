/*
 * Exposes a single DependencyGraph object that forwards every property read, the options
 * assignment and the drawer handler call to the graph loaded through ServiceLoader. The proxy adds
 * no caching of its own, so the loaded graph decides whether a read returns a shared or a new
 * object. With BaseDependencyGraph, most reads build fresh instances while the two cookie members
 * stay single.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.network.PersistentCookieStore
import com.selvoro.video.player.network.PlayerCookieManager
import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.playback.DefaultTrackSelectorFactory
import com.selvoro.video.player.playback.PlaybackModeConfig
import com.selvoro.video.player.plugin.container.cdn.CdnApi
import com.selvoro.video.player.plugin.container.playlist.PlaylistApi
import com.selvoro.video.player.plugin.container.security.SecurityAPI
import com.selvoro.video.player.plugin.container.security.SecurityAuthenticator
import com.selvoro.video.player.plugin.core.drawer.DrawerInteractionHandler
import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import com.selvoro.video.player.registry.PluginRegistry
import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.storage.CookieStorage
import com.selvoro.video.player.time.TimeProvider
import com.selvoro.video.player.util.Environment
import com.selvoro.video.player.config.CoreEventSubscriber
import com.selvoro.video.player.core.CoreEventSource
import com.google.android.exoplayer2.DefaultLoadControl
import io.meltaria.player.base.Options
import io.meltaria.player.components.layers.LayersManager

// Delegates every dependency to the graph found through ServiceLoader
object DependencyGraphProxy : DependencyGraph {
    /**
     * Resolved once, when the proxy object is first initialized. If loading throws, for example
     * because no implementation is registered, that initialization fails and the proxy cannot be
     * used.
     */
    private val graph = getDependencyGraph()

    override var options: Options
        get() = graph.options
        set(value) {
            // Writes through to the loaded graph, which holds the value. The proxy keeps no copy,
            // so reads and writes always reach the same graph instance.
            graph.options = value
        }
    /**
     * Forwarded on each read, so with BaseDependencyGraph every access yields a new
     * PlaylistFetcher with a new HTTP client inside it.
     */
    override val playlistAPI: PlaylistApi
        get() = graph.playlistAPI
    override val cdnAPI: CdnApi
        get() = graph.cdnAPI

    override val securityLoader: SecurityAuthenticator
        get() = graph.securityLoader
    override val securityAPI: SecurityAPI
        get() = graph.securityAPI
    override val cookiesPersistence: CookieStorage
        get() = graph.cookiesPersistence
    override val defaultLoadControl: DefaultLoadControl
        get() = graph.defaultLoadControl
    override val layersManager: LayersManager
        get() = graph.layersManager
    override val dispatcherProvider: DispatcherProvider
        get() = graph.dispatcherProvider
    override val timeProvider: TimeProvider
        get() = graph.timeProvider
    override val environment: Environment
        get() = graph.environment
    override val httpClient: HttpClient
        get() = graph.httpClient
    /**
     * Repeated reads give the same store only because BaseDependencyGraph holds it lazily; the
     * proxy itself does not cache it.
     */
    override val persistentCookieStore: PersistentCookieStore
        get() = graph.persistentCookieStore
    override val cookieManager: PlayerCookieManager
        get() = graph.cookieManager
    override val platformInfo: DeviceInfo
        get() = graph.platformInfo
    override val defaultTrackSelectorFactory: DefaultTrackSelectorFactory
        get() = graph.defaultTrackSelectorFactory
    override val playbackModeConfig: PlaybackModeConfig
        get() = graph.playbackModeConfig
    override val coreModeConfig: CoreEventSource
        get() = graph.coreModeConfig
    override val containerModeConfig: CoreEventSubscriber
        get() = graph.containerModeConfig
    override val pluginConfig: PluginRegistry
        get() = graph.pluginConfig

    override fun drawerInteractionHandler(drawerPlugin: DrawerPlugin): DrawerInteractionHandler =
            graph.drawerInteractionHandler(drawerPlugin)
}
