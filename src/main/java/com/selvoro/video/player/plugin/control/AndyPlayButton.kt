/*
 * Play/pause button that hides itself while the user scrubs the seek bar and shows again when
 * scrubbing ends. Two internal core events set isScrubbing, whose setter hides or shows the view.
 * The icon callbacks keep updating the selected state during scrubbing, so the icon is correct
 * when the button reappears.
 */
package com.selvoro.video.player.plugin.control

import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.PlayButton

open class AndyPlayButton(core: Core) : PlayButton(core) {
    override val resourceDrawable: Int
        get() = R.drawable.andy_play_button

    override val idResourceDrawable: Int
        get() = R.id.play_pause_button

    override val resourceLayout: Int
        get() = R.layout.button_plugin

    /**
     * Every assignment, including one that repeats the current value, calls hide() or show().
     */
    open var isScrubbing = false
        set(value) {
            field = value
            if (field) {
                hide()
            } else {
                show()
            }
        }

    /**
     * While scrubbing, only the selected state changes, so the button stays hidden; selected marks
     * the pause icon.
     */
    override fun showPauseIcon() {
        if (!isScrubbing) show()
        view.isSelected = true
    }

    override fun showPlayIcon() {
        if (!isScrubbing) show()
        view.isSelected = false
    }

    override fun bindCoreEvents() {
        // The base listeners are bound first, and the scrubbing listeners are added after them.
        super.bindCoreEvents()
        listenTo(core, InternalEvent.WILL_BEGIN_SCRUBBING.value) { isScrubbing = true }
        listenTo(core, InternalEvent.DID_FINISH_SCRUBBING.value) { isScrubbing = false }
    }

    companion object {
        private val entry = PluginEntry.Core(
            PlayButton.name,
            ::AndyPlayButton
        )

        fun getEntry(): PluginEntry.Core {
            return entry
        }
    }
}
