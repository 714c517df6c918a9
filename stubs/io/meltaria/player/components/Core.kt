// Stand-in for the player core's core (io.meltaria.player, outside code that no registry
// serves), written from its callers: it holds the options, the core plugins that Loader makes for
// it, the containers and the active one, tells when the active container or playback changes, and
// lays the views out.
package io.meltaria.player.components

import android.widget.FrameLayout
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.components.layers.LayersManager
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.control.MediaControl
import io.meltaria.player.plugin.core.OverlayPlugin
import io.meltaria.player.shared.SharedData
import io.meltaria.player.utils.Environment

class Core(options: Options) : BaseObject() {

    enum class FullscreenState { EMBEDDED, FULLSCREEN }

    val environment = Environment()
    val sharedData = SharedData()
    val containers: MutableList<Container> = mutableListOf()
    val plugins: MutableList<Plugin> = mutableListOf()
    val view: FrameLayout by lazy { FrameLayout(applicationContext) }
    private val layersManager = LayersManager()
    private var playbackListenerIds = mutableListOf<String>()

    var fullscreenState = FullscreenState.EMBEDDED

    var options: Options = options
        set(value) {
            field = value
            trigger(InternalEvent.DID_UPDATE_OPTIONS.value)
        }

    var activeContainer: Container? = null
        set(value) {
            if (field === value) return
            trigger(InternalEvent.WILL_CHANGE_ACTIVE_CONTAINER.value)
            field = value
            playbackListenerIds.forEach { stopListening(it) }
            playbackListenerIds.clear()
            value?.let { container ->
                playbackListenerIds.add(listenTo(container, InternalEvent.WILL_CHANGE_PLAYBACK.value) {
                    trigger(InternalEvent.WILL_CHANGE_ACTIVE_PLAYBACK.value)
                })
                playbackListenerIds.add(listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
                    trigger(InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value)
                })
            }
            trigger(InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value)
            trigger(InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value)
        }

    val activePlayback: Playback?
        get() = activeContainer?.playback

    init {
        plugins.addAll(Loader.loadPlugins(this))
    }

    /**
     * Loads the options' source into the active container, making one first if there is none.
     */
    fun load() {
        val source = options.source ?: return
        val container = activeContainer ?: Container(options).also {
            containers.add(it)
            activeContainer = it
        }
        container.options = options
        trigger(InternalEvent.WILL_LOAD_SOURCE.value)
        container.load(source, options.mimeType)
        trigger(InternalEvent.DID_LOAD_SOURCE.value)
    }

    fun render(): Core {
        layersManager.clear()
        layersManager.attachTo(view)
        containers.forEach { layersManager.add(LayersManager.Layer.CONTAINERS, it.render().view) }
        plugins.filterIsInstance<UIPlugin>().forEach { plugin ->
            val layer = if (plugin is OverlayPlugin) LayersManager.Layer.OVERLAYS else LayersManager.Layer.PLUGINS
            // Media control elements are laid out by the media control in its panels.
            if (plugin !is MediaControl.Element) {
                plugin.view?.let { layersManager.add(layer, it) }
                plugin.render()
            }
        }
        return this
    }

    fun destroy() {
        containers.forEach { it.destroy() }
        containers.clear()
        activeContainer = null
        plugins.forEach { it.destroy() }
        plugins.clear()
        trigger(InternalEvent.DID_DESTROY.value)
        stopListening()
    }
}
