/*
 * Presents the active playback's audio tracks as one modal option list. The options and the
 * current choice are read from core.activePlayback each time they are accessed, and picking one
 * writes it back and announces it through the core.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Bundle
import com.selvoro.video.player.R
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** @suppress */
class AudioModalPlugin(core: Core) : BaseModalPlugin(core, name) {

    override val idResource: Int
        get() = R.id.audio_label

    override val options: Set<String>
        get() {
            // When there is no active playback this is an empty set, so no audio options are
            // offered.
            return core.activePlayback?.availableAudios ?: setOf()
        }

    override val labelResId: Int
        get() = R.string.audios

    override val selectedOption: String
        get() {
            // An empty string stands for the current choice when no playback is active.
            return core.activePlayback?.selectedAudio ?: ""
        }

    override fun onSelectOption(language: String) {
        // Nothing is set or triggered without an active playback. Otherwise the new track is
        // stored first, and then DID_SELECT_AUDIO carries the same language under the
        // SELECTED_AUDIO key.
        core.activePlayback?.apply {
            selectedAudio = language
            val bundle = Bundle().apply {
                putString(EventData.SELECTED_AUDIO.value, language)
            }
            core.trigger(Event.DID_SELECT_AUDIO.value, bundle)
        }
    }

    /** @suppress */
    companion object {
        val entry = PluginEntry.Core(name, ::AudioModalPlugin)
        const val name = "audioModalPlugin"

    }

}
