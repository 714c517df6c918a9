/*
 * Supplies this app's plugin set to the player's Loader. registerAll hands itself to
 * PluginRegistryDefaults, which first calls back registerPlugins for the nineteen app-specific
 * entries here and then registers the shared ones. getPluginNames separately reports a fixed
 * four-name list.
 */
package com.selvoro.video.player.registry;

import com.selvoro.video.player.plugin.container.DFPPlugin;
import com.selvoro.video.player.plugin.container.SimulcastPingPlugin;
import com.selvoro.video.player.plugin.control.AndyFullscreenButton;
import com.selvoro.video.player.plugin.control.AndyPlayButton;
import com.selvoro.video.player.plugin.control.AndySeekbarPlugin;
import com.selvoro.video.player.plugin.control.AndyTimeIndicatorPlugin;
import com.selvoro.video.player.plugin.control.FullscreenPlaceholderPlugin;
import com.selvoro.video.player.plugin.control.LiveIndicatorPlugin;
import com.selvoro.video.player.plugin.control.MobileBackButtonPlugin;
import com.selvoro.video.player.plugin.control.MobileVideoInfoPlugin;
import com.selvoro.video.player.plugin.control.QuickSeekHintPlugin;
import com.selvoro.video.player.plugin.control.SettingButtonPlugin;
import com.selvoro.video.player.plugin.control.StartOverPlugin;
import com.selvoro.video.player.plugin.control.WatchNowPlugin;
import com.selvoro.video.player.plugin.control.modal.Modal;
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipOpeningButton;
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipRecapButton;
import com.selvoro.video.player.plugin.core.quickseek.QuickSeekPlugin;
import com.selvoro.video.player.plugins.ZoomToFillPlugin;

import io.meltaria.player.plugin.Loader;
import io.meltaria.player.plugin.control.FullscreenButton;

import java.util.List;

import kotlin.collections.CollectionsKt;

final public class DefaultPluginRegistry implements PluginRegistry {

    @Override
    public void registerAll() {
        // Routing through the shared helper fixes the order: every entry in registerPlugins is
        // registered before any of the common plugins.
        PluginRegistry.PluginRegistryDefaults.registerAll(this);
    }

    @Override
    public List<String> getPluginNames() {
        // The list holds three literal names plus the name FullscreenButton reports, in this
        // order. It is written out by hand rather than derived from what registerPlugins
        // registers.
        return CollectionsKt.listOf(
            new String[] {
                "settingButton",
                FullscreenButton.Companion.getName(),
                "mobileBackButtonPlugin",
                "videoInfoPlugin"
            }
        );
    }

    @Override
    public void registerPlugins() {
        // Each call passes one plugin's companion entry to Loader.register. The calls run in the
        // listed order, whether reached through registerAll or called directly.
        Loader.register(Modal.Companion.getEntry());
        Loader.register(SettingButtonPlugin.Companion.getEntry());
        Loader.register(AndySeekbarPlugin.Companion.getEntry());
        Loader.register(AndyTimeIndicatorPlugin.Companion.getEntry());
        Loader.register(LiveIndicatorPlugin.Companion.getEntry());
        Loader.register(MobileVideoInfoPlugin.Companion.getEntry());
        // DFPPlugin is registered in this app-specific stage, while HorizonDFPPlugin is added
        // later by the shared defaults.
        Loader.register(DFPPlugin.Companion.getEntry());
        Loader.register(AndyPlayButton.Companion.getEntry());
        Loader.register(AndyFullscreenButton.Companion.getEntry());
        Loader.register(SkipOpeningButton.Companion.getEntry());
        Loader.register(SkipRecapButton.Companion.getEntry());
        Loader.register(StartOverPlugin.Companion.getEntry());
        Loader.register(WatchNowPlugin.Companion.getEntry());
        // QuickSeekPlugin exposes its entry through getPluginEntry rather than getEntry, unlike
        // its neighbours.
        Loader.register(QuickSeekPlugin.Companion.getPluginEntry());
        Loader.register(QuickSeekHintPlugin.Companion.getEntry());
        Loader.register(MobileBackButtonPlugin.Companion.getEntry());
        Loader.register(FullscreenPlaceholderPlugin.Companion.getEntry());
        Loader.register(SimulcastPingPlugin.Companion.getEntry());
        // ZoomToFillPlugin supplies getEntries, the plural accessor, and is the last app-specific
        // registration.
        Loader.register(ZoomToFillPlugin.Companion.getEntries());
    }
}
