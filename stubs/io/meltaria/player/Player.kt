// Stand-in for the player core's player fragment (io.meltaria.player, outside code that no
// registry serves), written from its callers in this tree: it keeps one core, configures and
// loads it, drives its active playback, and hands the events of the core, the active container
// and the active playback on to its own listeners.
package io.meltaria.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventHandler
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core

open class Player(
    playerEventsToListen: Set<String>? = null,
    coreEventsToListen: Set<String> = emptySet(),
    playbackEventsToListen: Set<String> = emptySet(),
    containerEventsToListen: Set<String> = emptySet()
) : Fragment() {

    companion object {
        @JvmStatic
        fun initialize(context: Context) {
            BaseObject.applicationContext = context.applicationContext
        }
    }

    private val events = BaseObject()
    private val forwarder = BaseObject()
    private val baseEvents: Set<String> = playerEventsToListen ?: Event.values().map { it.value }.toSet()
    private val coreEvents = baseEvents + coreEventsToListen
    private val playbackEvents = baseEvents + playbackEventsToListen
    private val containerEvents = baseEvents + containerEventsToListen
    private val forwardIds = mutableListOf<String>()
    private val activeIds = mutableListOf<String>()
    private var frame: FrameLayout? = null

    var core: Core? = null
        private set

    val position: Double
        get() = core?.activePlayback?.position ?: Double.NaN

    val duration: Double
        get() = core?.activePlayback?.duration ?: Double.NaN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also {
            frame = it
            attachCore()
        }

    override fun onDestroyView() {
        frame?.removeAllViews()
        frame = null
        super.onDestroyView()
    }

    open fun configure(options: Options) {
        val current = core
        if (current == null) {
            core = Core(options).also { bindCore(it) }
        } else {
            current.options = options
        }
        core?.load()
        attachCore()
        // The player plays what it is given (its users count every start as an autoplay).
        core?.activePlayback?.play()
    }

    fun load(source: String, mimeType: String? = null): Boolean {
        val current = core ?: return false
        current.options.source = source
        current.options.mimeType = mimeType
        current.load()
        current.render()
        return current.activePlayback != null
    }

    fun play(): Boolean = core?.activePlayback?.play() ?: false

    fun pause(): Boolean = core?.activePlayback?.pause() ?: false

    fun stop(): Boolean = core?.activePlayback?.stop() ?: false

    fun setFullscreen(fullscreen: Boolean) {
        core?.let {
            it.fullscreenState = if (fullscreen) Core.FullscreenState.FULLSCREEN else Core.FullscreenState.EMBEDDED
            it.trigger(if (fullscreen) InternalEvent.DID_ENTER_FULLSCREEN.value else InternalEvent.DID_EXIT_FULLSCREEN.value)
        }
    }

    fun on(eventName: String, handler: EventHandler): String = events.on(eventName, handler)

    fun stopListening(listenId: String? = null) = events.stopListening(listenId)

    /**
     * Lets a subclass add to an error's data before the player's listeners get it.
     */
    open fun augmentErrorBundle(errorToEmmit: Bundle?): Bundle? = errorToEmmit

    fun destroyCore() {
        forwarder.stopListening()
        forwardIds.clear()
        activeIds.clear()
        frame?.removeAllViews()
        core?.destroy()
        core = null
    }

    private fun attachCore() {
        val current = core ?: return
        val root = frame ?: return
        (current.view.parent as? ViewGroup)?.removeView(current.view)
        root.addView(current.view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        current.render()
    }

    private fun forward(source: BaseObject, names: Set<String>, ids: MutableList<String>) {
        names.forEach { name ->
            ids.add(forwarder.listenTo(source, name) { bundle ->
                events.trigger(name, if (name == Event.ERROR.value) augmentErrorBundle(bundle) else bundle)
            })
        }
    }

    private fun bindCore(core: Core) {
        forward(core, coreEvents, forwardIds)
        val rebind: (Bundle?) -> Unit = {
            activeIds.forEach { forwarder.stopListening(it) }
            activeIds.clear()
            core.activeContainer?.let { forward(it, containerEvents, activeIds) }
            core.activePlayback?.let { forward(it, playbackEvents, activeIds) }
        }
        forwardIds.add(forwarder.listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value, rebind))
        forwardIds.add(forwarder.listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value, rebind))
    }
}
