/*
 * Provides a cast button for the top-right media control panel; it starts hidden, hides again
 * after each render and whenever the active playback is about to change, and shows only when the
 * media control is about to appear. A click pauses the active playback and passes the button's
 * view to the listener kept on the companion object. Call setListener before clicks should reach
 * the app, and clear to drop it.
 */
package com.selvoro.globosatplay.player.plugins

import android.view.View
import com.selvoro.globosatplay.player.R
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.ButtonPlugin
import io.meltaria.player.plugin.control.MediaControl

class CastPlugin(core: Core) : ButtonPlugin(core, name) {

    private val listenerIds: MutableList<String> = mutableListOf()

    interface Listener {
        fun onCastClick(view: View)
    }

    companion object : NamedType {

        override val name = "pluginCast"

        fun build(): PluginEntry.Core {
            return PluginEntry.Core(name) { CastPlugin(it) }
        }

        /**
         * The listener lives on the companion, so one listener serves every CastPlugin instance;
         * while it is null, onClick only pauses playback.
         */
        private var listener: Listener? = null

        fun setListener(listener: Listener): CastPlugin.Companion {
            this.listener = listener
            return this
        }

        fun clear() {
            this.listener = null
        }
    }

    override val resourceDrawable = R.drawable.selector_vector_cast

    override val resourceLayout  = R.layout.plugin_cast_button

    override val idResourceDrawable = R.id.plugin_cast_button

    override var panel: MediaControl.Element.Panel = MediaControl.Element.Panel.TOP_RIGHT

    init {
        hide()
        listenToPlayback()
        listenToMediaControl()
    }


    override fun render() {
        super.render()
        // Hides after the base render, so the button stays hidden until the next
        // WILL_SHOW_MEDIA_CONTROL event.
        hide()
    }

    override fun onClick() {
        core.activePlayback?.pause()
        listener?.onCastClick(view.findViewById(idResourceDrawable))
    }

    private fun listenToMediaControl() {
        listenerIds += listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) {
            show()
        }
    }

    private fun listenToPlayback() {
        listenerIds += listenTo(core, InternalEvent.WILL_CHANGE_ACTIVE_PLAYBACK.value) {
            hide()
        }
    }
}
