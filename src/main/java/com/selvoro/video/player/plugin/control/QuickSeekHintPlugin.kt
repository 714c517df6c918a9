/*
 * Arms a one-shot PLAYING listener on each new active playback. The first PLAYING of a seekable
 * on-demand video raises WILL_SHOW_QUICK_SEEK_HINT and shows the centred hint. Three seconds
 * later, a main-thread callback raises WILL_HIDE_QUICK_SEEK_HINT and hides it. Nothing resets
 * shown, so each plugin instance shows the hint at most once.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.OverlayPlugin

/**
 * Tells once, when an on-demand video first plays, that a double tap seeks; the other controls
 * step aside while the hint shows.
 */
class QuickSeekHintPlugin(core: Core) : OverlayPlugin(core, name) {

    companion object {
        const val name = "quickSeekHint"
        private const val HINT_MILLIS = 3000L
        val entry = PluginEntry.Core(name, ::QuickSeekHintPlugin)
    }

    override val view: TextView by lazy {
        TextView(applicationContext).apply {
            setText(R.string.quick_seek_hint)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            // Hidden until showHint calls show.
            visibility = View.GONE
        }
    }

    /**
     * On the main looper, so the delayed hide runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var shown = false

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            core.activePlayback?.let { playback ->
                once(Event.PLAYING.value, { showHint(playback) }, playback)
            }
        }
    }

    private fun showHint(playback: Playback) {
        // A live or unseekable playback returns before shown is set, so a later playback can still
        // show the hint.
        if (shown || playback.mediaType != Playback.MediaType.VOD || !playback.canSeek) return
        shown = true
        core.trigger(PlayerInternalEvent.WILL_SHOW_QUICK_SEEK_HINT.value)
        show()
        handler.postDelayed({
            core.trigger(PlayerInternalEvent.WILL_HIDE_QUICK_SEEK_HINT.value)
            hide()
        }, HINT_MILLIS)
    }

    override fun destroy() {
        // Clears a pending hide so it cannot run after the plugin is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.destroy()
    }
}
