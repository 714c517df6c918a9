/*
 * Declares every service the player obtains from its dependency graph: network clients and cookie
 * handling, playlist, CDN and security APIs, ExoPlayer load control, time, dispatchers, device
 * information, playback and mode configuration, and the plugin registry. DependencyGraphProxy
 * forwards each member to an implementation found at runtime. BaseDependencyGraph and
 * MobileDependencyGraph together provide an implementation.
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

interface DependencyGraph {
    /**
     * The only mutable member. In BaseDependencyGraph the environment is derived from it on each
     * read, so services built before an assignment keep the older environment.
     */
    var options: Options

    val playlistAPI: PlaylistApi
    val cdnAPI: CdnApi
    val securityLoader: SecurityAuthenticator
    val securityAPI: SecurityAPI
    val cookiesPersistence: CookieStorage
    val defaultLoadControl: DefaultLoadControl
    val layersManager: LayersManager
    val dispatcherProvider: DispatcherProvider
    val timeProvider: TimeProvider
    val environment: Environment
    val httpClient: HttpClient
    val persistentCookieStore: PersistentCookieStore
    val cookieManager: PlayerCookieManager
    val platformInfo: DeviceInfo
    val defaultTrackSelectorFactory: DefaultTrackSelectorFactory
    val playbackModeConfig: PlaybackModeConfig
    val coreModeConfig: CoreEventSource
    val containerModeConfig: CoreEventSubscriber
    val pluginConfig: PluginRegistry
    /**
     * The only member taking an argument: it returns a handler for the given drawer plugin, and
     * MobileDependencyGraph builds a new controller per call.
     */
    fun drawerInteractionHandler(drawerPlugin: DrawerPlugin): DrawerInteractionHandler
}
