/*
 * A click pauses the active playback, if there is one, before OPEN_MODAL is raised on the core, so
 * the video stays still behind the modal. The button sits in the top-right panel with the
 * platform's manage icon.
 */
package com.selvoro.video.player.plugin.control

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.ButtonPlugin
import io.meltaria.player.plugin.control.MediaControl

/**
 * The media control's settings button: it opens the modal with the audio and subtitle choices.
 */
class SettingButtonPlugin(core: Core) : ButtonPlugin(core, name) {

    companion object {
        const val name = "settingButton"
        val entry = PluginEntry.Core(name, ::SettingButtonPlugin)
    }

    override val panel = MediaControl.Element.Panel.TOP_RIGHT

    override val resourceDrawable: Int
        get() = android.R.drawable.ic_menu_manage

    override fun onClick() {
        core.activePlayback?.pause()
        core.trigger(InternalEvent.OPEN_MODAL.value)
    }
}
