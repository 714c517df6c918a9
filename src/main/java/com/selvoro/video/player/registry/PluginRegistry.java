/*
 * Defines how a plugin registry is driven and holds the shared registration sequence.
 * Implementations supply registerPlugins and a name list, and route registerAll through
 * PluginRegistryDefaults.registerAll. That helper runs the implementation's own registrations
 * first, then twenty-five common ones, all through the static Loader.register.
 * DefaultPluginRegistry follows this pattern, so its plugins always precede the common set.
 */
package com.selvoro.video.player.registry;

import com.selvoro.video.player.horizon.monitoring.network.NetworkMonitoringPlugin;
import com.selvoro.video.player.horizon.session.HorizonSessionInfoOfflinePlugin;
import com.selvoro.video.player.horizon.session.HorizonSessionInfoPlugin;
import com.selvoro.video.player.plugins.MetricsSessionPlugin;
import com.selvoro.video.player.plugins.SubtitleOcclusionPlugin;
import com.selvoro.video.player.plugin.container.CuepointPlugin;
import com.selvoro.video.player.plugin.container.DaxPlugin;
import com.selvoro.video.player.plugin.container.IdPlugin;
import com.selvoro.video.player.plugin.container.LoadingPlugin;
import com.selvoro.video.player.plugin.container.PauseTooLongPlugin;
import com.selvoro.video.player.plugin.container.PlaybackLogPlugin;
import com.selvoro.video.player.plugin.container.epg.EPGPlugin;
import com.selvoro.video.player.plugin.container.ga.GAPlugin;
import com.selvoro.video.player.plugin.container.horizon.HorizonPlugin;
import com.selvoro.video.player.plugin.container.stats.SessionStatsPlugin;
import com.selvoro.video.player.plugin.container.youbora.YouboraPlugin;
import com.selvoro.video.player.plugin.core.horizon.ads.HorizonAdsInfoPlugin;
import com.selvoro.video.player.plugin.core.horizon.environment.HorizonEnvironmentPlugin;
import com.selvoro.video.player.plugin.core.horizon.error.HorizonErrorPlugin;
import com.selvoro.video.player.plugin.core.horizon.events.HorizonContainerPlugin;
import com.selvoro.video.player.plugin.core.horizon.events.HorizonCorePlugin;
import com.selvoro.video.player.plugin.core.horizon.events.HorizonDFPPlugin;
import com.selvoro.video.player.plugin.core.horizon.events.HorizonMediaControlEventsPlugin;
import com.selvoro.video.player.plugin.core.horizon.events.HorizonPlaybackMetadataPlugin;
import com.selvoro.video.player.plugin.core.horizon.events.HorizonPlaybackPlugin;

import io.meltaria.player.plugin.Loader;

import java.util.List;

/**
 * DefaultPluginRegistry implements registerAll by delegating to PluginRegistryDefaults, so both
 * registration stages run from one call.
 */
public interface PluginRegistry {

    /**
     * Registers all available player plugins.
     */
    void registerAll();

    /**
     * Returns all plugins names.
     *
     * @return A listOf plugins names
     */
    List<String> getPluginNames();

    /**
     * Registers all available plugins
     */
    void registerPlugins();

    /**
     * Holds the common registration body as a static method that takes the registry, so any
     * implementation can reuse it from its own registerAll.
     */
    final class PluginRegistryDefaults {
        /**
         * Has no guard against repeated calls, so a second call repeats every Loader.register call
         * in the same order.
         */
        public static void registerAll(PluginRegistry receiver) {
            // Runs the receiver's registrations first, so its plugins are already registered when
            // the common ones below are added. A null receiver throws NullPointerException here,
            // before anything is registered.
            receiver.registerPlugins();
            // From here on the sequence is identical for every receiver, with each line handing
            // one companion entry to Loader in a fixed order.
            Loader.register(IdPlugin.Companion.getEntry());
            Loader.register(DaxPlugin.Companion.getEntry());
            Loader.register(GAPlugin.Companion.getEntry());
            Loader.register(EPGPlugin.Companion.getEntry());
            Loader.register(SessionStatsPlugin.Companion.getEntry());
            Loader.register(HorizonPlugin.Companion.getEntry());
            // MetricsSessionPlugin contributes through getEntries, the plural accessor, as
            // SubtitleOcclusionPlugin does at the end.
            Loader.register(MetricsSessionPlugin.Companion.getEntries());
            Loader.register(HorizonSessionInfoPlugin.Companion.getEntry());
            Loader.register(HorizonSessionInfoOfflinePlugin.Companion.getEntry());
            Loader.register(HorizonEnvironmentPlugin.Companion.getEntry());
            Loader.register(HorizonErrorPlugin.Companion.getEntry());
            Loader.register(HorizonCorePlugin.Companion.getEntry());
            Loader.register(HorizonPlaybackPlugin.Companion.getEntry());
            Loader.register(HorizonMediaControlEventsPlugin.Companion.getEntry());
            Loader.register(HorizonPlaybackMetadataPlugin.Companion.getEntry());
            // NetworkMonitoringPlugin is read through getPluginEntry rather than getEntry.
            Loader.register(NetworkMonitoringPlugin.Companion.getPluginEntry());
            Loader.register(HorizonAdsInfoPlugin.Companion.getEntry());
            Loader.register(HorizonContainerPlugin.Companion.getEntry());
            Loader.register(HorizonDFPPlugin.Companion.getEntry());
            Loader.register(YouboraPlugin.Companion.getEntry());
            Loader.register(LoadingPlugin.Companion.getEntry());
            Loader.register(PauseTooLongPlugin.Companion.getEntry());
            Loader.register(PlaybackLogPlugin.Companion.getEntry());
            Loader.register(CuepointPlugin.Companion.getEntry());
            // SubtitleOcclusionPlugin's entries close the sequence, making twenty-five common
            // calls in all after the receiver's own.
            Loader.register(SubtitleOcclusionPlugin.Companion.getEntries());
        }
    }
}
