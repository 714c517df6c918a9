/*
 * Tracks three overlay states from core events: media control visibility, drawer visibility and an
 * open modal. Each event goes through a setter that stores its flag first and then calls
 * updateOcclusion, which combines all three flags and pushes the result to each container's
 * playback.
 */
package com.selvoro.video.player.plugins

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.di.DependencyGraphProxy

internal class SubtitleOcclusionPlugin(
    core: Core,
    private val platformInfo: DeviceInfo = DependencyGraphProxy.platformInfo
) : CorePlugin(core, name = NAME) {

    companion object {
        private const val NAME = "SubtitleOcclusionPlugin"

        private val pluginEntry: PluginEntry.Core = PluginEntry.Core(NAME, { SubtitleOcclusionPlugin(it) })

        val entries: PluginEntry.Core
            get() = pluginEntry
    }

    /**
     * The flags start false, so occlusion stays off until a show or open event arrives.
     */
    private var mediaControlVisible = false

    private var drawerVisible = false

    private var modalOpen = false

    init {
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) { setMediaControlVisible(true) }
        listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) { setMediaControlVisible(false) }
        // The drawer events use the app's own InternalEvent type, which clashes in name with the
        // imported library type, hence the full qualification.
        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_SHOW_DRAWER.value) { setDrawerVisible(true) }
        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_HIDE_DRAWER.value) { setDrawerVisible(false) }
        listenTo(core, InternalEvent.OPEN_MODAL.value) { setModalOpen(true) }
        listenTo(core, InternalEvent.CLOSE_MODAL.value) { setModalOpen(false) }
    }

    private fun updateOcclusion() {
        val isMobile = platformInfo.getDeviceType() == "mobile"
        // An open modal only occludes the playback on mobile devices.
        val occlude = mediaControlVisible || drawerVisible || (modalOpen && isMobile)
        // Containers without a playback are skipped. Every other playback gets the combined value
        // even if it is unchanged; for example, hiding the drawer while the controls stay visible
        // still sends true.
        core.containers.mapNotNull { it.playback }
            .forEach { playback ->
                playback.onPlaybackOcclusionChanged(occlude)
            }
    }

    private fun setDrawerVisible(visible: Boolean) {
        drawerVisible = visible
        updateOcclusion()
    }

    private fun setModalOpen(open: Boolean) {
        modalOpen = open
        updateOcclusion()
    }

    private fun setMediaControlVisible(visible: Boolean) {
        mediaControlVisible = visible
        updateOcclusion()
    }
}
