/*
 * Completes BaseDependencyGraph with the device info, track selector factory, playback and mode
 * configuration, plugin registry and drawer handler members. This makes a concrete graph with the
 * no-argument constructor that ServiceLoader requires. Every member here builds a new object on
 * each read or call, so callers that need one shared instance must keep the reference they get.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.config.LegacyPlayer
import com.selvoro.video.player.config.CoreEventSubscriber
import com.selvoro.video.player.core.CoreEventSource
import com.selvoro.video.player.core.ExtraPlayer
import com.selvoro.video.player.device.DefaultDeviceInfo
import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.registry.DefaultPluginRegistry
import com.selvoro.video.player.registry.PluginRegistry
import com.selvoro.video.player.playback.DefaultTrackSelectorFactory
import com.selvoro.video.player.playback.DefaultTrackSelectorFactoryImpl
import com.selvoro.video.player.playback.PlaybackModeConfig
import com.selvoro.video.player.playback.PlaybackModeConfigImpl
import com.selvoro.video.player.plugin.core.drawer.DrawerInteractionHandler
import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import com.selvoro.video.player.plugin.core.drawer.DrawerPluginController

open class MobileDependencyGraph : BaseDependencyGraph() {
    /**
     * Also used by securityLoader in BaseDependencyGraph, which receives a fresh DefaultDeviceInfo
     * each time.
     */
    override val platformInfo: DeviceInfo
        get() = DefaultDeviceInfo()
    override val defaultTrackSelectorFactory: DefaultTrackSelectorFactory
        get() = DefaultTrackSelectorFactoryImpl()
    override val playbackModeConfig: PlaybackModeConfig
        get() = PlaybackModeConfigImpl()
    override val coreModeConfig: CoreEventSource
        get() = ExtraPlayer()
    override val containerModeConfig: CoreEventSubscriber
        get() = LegacyPlayer()
    override val pluginConfig: PluginRegistry
        get() = DefaultPluginRegistry()
    /**
     * Each call wraps the given plugin in a new DrawerPluginController.
     */
    override fun drawerInteractionHandler(drawerPlugin: DrawerPlugin): DrawerInteractionHandler = DrawerPluginController(drawerPlugin)
}
