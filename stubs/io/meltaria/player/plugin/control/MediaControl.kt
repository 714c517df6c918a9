// Stand-in for the player core's media control (io.meltaria.player, outside code that no registry
// serves), written from its callers in this tree: a layer over the video that lays the control
// elements out in their panels, shows itself on a touch and hides after a while, and its stock
// elements (play button, seekbar, fullscreen button) that the app's own ones replace by name.
package io.meltaria.player.plugin.control

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.core.UICorePlugin

open class MediaControl(core: Core) : UICorePlugin(core, name) {

    companion object {
        const val name = "mediaControl"
        const val hideDelayMillis = 3000L
        val entry = PluginEntry.Core(name) { MediaControl(it) }
    }

    abstract class Element(core: Core, name: String) : UICorePlugin(core, name) {
        enum class Panel { TOP_LEFT, TOP_RIGHT, CENTER, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, NONE }

        open val panel: Panel = Panel.NONE

        abstract override val view: View
    }

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideControls() }
    private var enabled = true
    private var lastTouch = 0L
    private val panels = HashMap<Element.Panel, LinearLayout>()

    override val view: FrameLayout by lazy {
        FrameLayout(applicationContext).also { root ->
            fun panel(which: Element.Panel, gravity: Int, orientation: Int) {
                val layout = LinearLayout(applicationContext).apply { this.orientation = orientation }
                panels[which] = layout
                root.addView(layout, FrameLayout.LayoutParams(
                    if (which == Element.Panel.BOTTOM) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
            }
            panel(Element.Panel.NONE, Gravity.FILL, LinearLayout.VERTICAL)
            panel(Element.Panel.TOP_LEFT, Gravity.TOP or Gravity.START, LinearLayout.HORIZONTAL)
            panel(Element.Panel.TOP_RIGHT, Gravity.TOP or Gravity.END, LinearLayout.HORIZONTAL)
            panel(Element.Panel.CENTER, Gravity.CENTER, LinearLayout.HORIZONTAL)
            panel(Element.Panel.BOTTOM_LEFT, Gravity.BOTTOM or Gravity.START, LinearLayout.HORIZONTAL)
            panel(Element.Panel.BOTTOM_RIGHT, Gravity.BOTTOM or Gravity.END, LinearLayout.HORIZONTAL)
            panel(Element.Panel.BOTTOM, Gravity.BOTTOM, LinearLayout.VERTICAL)
        }
    }

    /**
     * The elements among the core's plugins, those named in MEDIA_CONTROL_PLUGINS first, in that
     * order.
     */
    private val elements: List<Element>
        get() {
            val order = (core.options[MeltariaOption.MEDIA_CONTROL_PLUGINS.value] as? String)
                ?.split(",")?.map { it.trim() } ?: emptyList()
            return core.plugins.filterIsInstance<Element>()
                .sortedBy { element -> order.indexOf(element.name).let { if (it < 0) order.size else it } }
        }

    init {
        listenTo(core, InternalEvent.ENABLE_MEDIA_CONTROL.value) { enabled = true }
        listenTo(core, InternalEvent.DISABLE_MEDIA_CONTROL.value) {
            enabled = false
            hideControls()
        }
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlayback() }
    }

    private fun bindPlayback() {
        core.activePlayback?.let { playback ->
            listenTo(playback, Event.DID_PAUSE.value) { showControls(false) }
            listenTo(playback, Event.PLAYING.value) { scheduleHide() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun render() {
        panels.values.forEach { it.removeAllViews() }
        elements.forEach { element ->
            (element.view.parent as? ViewGroup)?.removeView(element.view)
            val panel = panels[element.panel] ?: return@forEach
            panel.addView(element.view)
            element.render()
        }
        view.setOnTouchListener { _, event -> onTouch(event) }
        hideControls()
    }

    private fun onTouch(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val now = event.eventTime
        if (now - lastTouch < 300) {
            core.trigger(InternalEvent.DID_DOUBLE_TOUCH_MEDIA_CONTROL.value, Bundle().apply {
                putFloat(io.meltaria.player.base.InternalEventData.TOUCH_X_AXIS.value, event.x)
                putInt(io.meltaria.player.base.InternalEventData.WIDTH.value, view.width)
            })
        } else if (visibility == UIPlugin.Visibility.VISIBLE) {
            hideControls()
        } else {
            showControls(true)
        }
        lastTouch = now
        return true
    }

    private fun showControls(autoHide: Boolean) {
        if (!enabled) return
        core.trigger(InternalEvent.WILL_SHOW_MEDIA_CONTROL.value)
        panels.values.forEach { it.visibility = View.VISIBLE }
        visibility = UIPlugin.Visibility.VISIBLE
        core.trigger(InternalEvent.DID_SHOW_MEDIA_CONTROL.value)
        if (autoHide) scheduleHide()
    }

    private fun scheduleHide() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, hideDelayMillis)
    }

    private fun hideControls() {
        handler.removeCallbacks(hideRunnable)
        core.trigger(InternalEvent.WILL_HIDE_MEDIA_CONTROL.value)
        panels.filterKeys { it != Element.Panel.NONE }.values.forEach { it.visibility = View.INVISIBLE }
        visibility = UIPlugin.Visibility.HIDDEN
        core.trigger(InternalEvent.DID_HIDE_MEDIA_CONTROL.value)
    }

    override fun destroy() {
        handler.removeCallbacks(hideRunnable)
        super.destroy()
    }
}

/**
 * Shows and hides a plugin's view, leaving it in the given visibility when hidden.
 */
open class DefaultVisibilityHandler(private val plugin: UIPlugin, private val hiddenVisibility: Int = View.GONE) {
    open fun show() {
        plugin.view?.visibility = View.VISIBLE
        plugin.visibility = UIPlugin.Visibility.VISIBLE
    }

    open fun hide() {
        plugin.view?.visibility = hiddenVisibility
        plugin.visibility = UIPlugin.Visibility.HIDDEN
    }
}

/**
 * A button in a panel of the media control: its layout, the id of the button in it and the
 * drawable that the button shows; a click calls onClick.
 */
abstract class ButtonPlugin(core: Core, name: String) : MediaControl.Element(core, name) {

    open val resourceLayout: Int get() = 0
    open val idResourceDrawable: Int get() = 0
    open val resourceDrawable: Int get() = 0

    override val view: View by lazy {
        if (resourceLayout != 0) android.view.LayoutInflater.from(applicationContext).inflate(resourceLayout, null)
        else ImageButton(applicationContext)
    }

    private val button: View
        get() = view.findViewById<View>(idResourceDrawable)?.takeIf { idResourceDrawable != 0 } ?: view

    abstract fun onClick()

    override fun render() {
        button.let {
            if (resourceDrawable != 0) {
                if (it is ImageButton) it.setImageResource(resourceDrawable) else it.setBackgroundResource(resourceDrawable)
            }
            it.setOnClickListener { onClick() }
        }
    }
}

open class PlayButton(core: Core) : ButtonPlugin(core, name) {

    companion object {
        const val name = "playButton"
        val entry = PluginEntry.Core(name) { PlayButton(it) }
    }

    override val panel: Panel = Panel.CENTER
    override val resourceDrawable: Int get() = android.R.drawable.ic_media_play
    private val playbackListenerIds = mutableListOf<String>()

    init {
        bindCoreEvents()
    }

    open fun bindCoreEvents() {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlaybackEvents() }
    }

    private fun bindPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
        core.activePlayback?.let { playback ->
            playbackListenerIds.add(listenTo(playback, Event.PLAYING.value) { showPauseIcon() })
            listOf(Event.DID_PAUSE, Event.DID_STOP, Event.DID_COMPLETE).forEach { event ->
                playbackListenerIds.add(listenTo(playback, event.value) { showPlayIcon() })
            }
        }
    }

    open fun showPlayIcon() {
        show()
        view.isSelected = false
    }

    open fun showPauseIcon() {
        show()
        view.isSelected = true
    }

    override fun onClick() {
        core.activePlayback?.let { playback ->
            if (playback.state == Playback.State.PLAYING) playback.pause() else playback.play()
        }
    }
}

open class FullscreenButton(core: Core) : ButtonPlugin(core, name) {

    companion object {
        val name = "fullscreenButton"
        val entry = PluginEntry.Core(name) { FullscreenButton(it) }
    }

    override val panel: Panel = Panel.BOTTOM_RIGHT
    override val resourceDrawable: Int get() = android.R.drawable.ic_menu_crop

    override fun onClick() {
        core.trigger(
            if (core.fullscreenState == Core.FullscreenState.FULLSCREEN) Event.EXIT_FULLSCREEN.value
            else Event.REQUEST_FULLSCREEN.value
        )
    }
}
