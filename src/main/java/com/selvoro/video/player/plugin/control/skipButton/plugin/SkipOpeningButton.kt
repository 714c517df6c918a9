/*
 * Configures the generic SkipButtonPlugin with the opening start and end keys, the skip-intro
 * label and the skip_opening view, and adds no behaviour of its own.
 */
package com.selvoro.video.player.plugin.control.skipButton.plugin

import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.skipButton.SkipButtonPlugin
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

class SkipOpeningButton(core: Core) : SkipButtonPlugin(
    core,
    name = NAME,
    startTime = START_OPENING_TIME,
    endTime = END_OPENING_TIME,
    stringId = R.string.skip_intro,
    viewId = R.id.skip_opening
) {
    companion object {
        const val NAME = "skipOpeningButton"
        const val START_OPENING_TIME = "opening_start"
        const val END_OPENING_TIME = "opening_end"

        /**
         * Pairs NAME with the constructor reference, which takes a Core, so the plugin can be
         * built from this entry.
         */
        val entry = PluginEntry.Core(NAME, ::SkipOpeningButton)
    }
}
