/*
 * Subtitle picker that takes its options and current choice from the core's active playback and
 * writes the chosen subtitle back to it.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle
import com.selvoro.video.player.R
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

class SubtitleModalPlugin(core: Core) : BaseModalPlugin(core, name) {

    override val labelResId: Int
        get() = R.string.subtitle

    override val idResource: Int
        get() = R.id.subtitle_label

    /**
     * These are getters rather than stored values, so BaseModalPlugin's init can read them before
     * this class's constructor runs. With no active playback the set is empty, which hides the
     * plugin.
     */
    override val options: Set<String>
        get() = core.activePlayback?.availableSubtitles ?: emptySet()

    override val selectedOption: String
        get() = core.activePlayback?.selectedSubtitle ?: ""

    /**
     * Does nothing without an active playback; otherwise it sets the subtitle first and then
     * announces it with DID_SELECT_SUBTITLE, carrying the language.
     */
    override fun onSelectOption(language: String) {
        val playback = core.activePlayback
        if (playback != null) {
            playback.selectedSubtitle = language
            val bundle = Bundle()
            bundle.putString(EventData.SELECTED_SUBTITLE.value, language)
            core.trigger(Event.DID_SELECT_SUBTITLE.value, bundle)
        }
    }

    companion object {
        const val name = "subtitleModalPlugin"

        val entry = PluginEntry.Core(
            name,
            ::SubtitleModalPlugin
        )
    }
}
