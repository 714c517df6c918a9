// Stand-in for the player core's container (io.meltaria.player, outside code that no registry
// serves), written from its callers: it loads a source into the playback that Loader finds for it,
// holds the container plugins made for it and the data they share.
package io.meltaria.player.components

import android.widget.FrameLayout
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.shared.SharedData

class Container(var options: Options) : BaseObject() {

    val sharedData = SharedData()
    val plugins: MutableList<Plugin> = mutableListOf()
    val view: FrameLayout by lazy { FrameLayout(applicationContext) }

    var playback: Playback? = null
        set(value) {
            if (field === value) return
            trigger(InternalEvent.WILL_CHANGE_PLAYBACK.value)
            field = value
            trigger(InternalEvent.DID_CHANGE_PLAYBACK.value)
        }

    init {
        plugins.addAll(Loader.loadPlugins(this))
    }

    /**
     * Makes the playback that Loader finds for the source (none when nothing supports it); a
     * source that replaces a playing one goes on playing.
     */
    fun load(source: String, mimeType: String? = null): Boolean {
        trigger(InternalEvent.WILL_LOAD_SOURCE.value)
        val wasPlaying = playback?.state == Playback.State.PLAYING
        playback?.destroy()
        playback = Loader.loadPlayback(source, mimeType, options)
        trigger(InternalEvent.DID_LOAD_SOURCE.value)
        if (wasPlaying) playback?.play()
        return playback != null
    }

    fun render(): Container {
        view.removeAllViews()
        playback?.let { it.render().view?.let { playbackView -> view.addView(playbackView) } }
        return this
    }

    fun destroy() {
        playback?.destroy()
        playback = null
        plugins.forEach { it.destroy() }
        plugins.clear()
        trigger(InternalEvent.DID_DESTROY.value)
        stopListening()
    }
}
