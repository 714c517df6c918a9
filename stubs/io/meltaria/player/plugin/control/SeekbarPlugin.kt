// Stand-in for the player core's seekbar (io.meltaria.player, outside code that no registry
// serves), written from its subclass in this tree: the bars follow the active playback's
// position, a drag moves them and a release seeks the playback there.
package io.meltaria.player.plugin.control

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

open class SeekbarPlugin(core: Core) : MediaControl.Element(core, name) {

    companion object {
        const val name = "seekbar"
        val entry = PluginEntry.Core(name) { SeekbarPlugin(it) }
    }

    override val panel: Panel = Panel.BOTTOM

    override val view: ViewGroup by lazy {
        FrameLayout(applicationContext).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48)
            listOf(backgroundView to Color.DKGRAY, bufferedBar to Color.GRAY, positionBar to Color.RED, scrubberView to Color.WHITE)
                .forEach { (bar, color) ->
                    bar.setBackgroundColor(color)
                    addView(bar, FrameLayout.LayoutParams(if (bar === backgroundView) ViewGroup.LayoutParams.MATCH_PARENT else 0, 8))
                }
        }
    }

    open val visibilityHandler: DefaultVisibilityHandler by lazy { DefaultVisibilityHandler(this) }
    open val backgroundView: View by lazy { View(applicationContext) }
    open val bufferedBar: View by lazy { View(applicationContext) }
    open val positionBar: View by lazy { View(applicationContext) }
    open val scrubberView: View by lazy { View(applicationContext) }

    var dragging = false
        private set

    private val listenerIds = mutableListOf<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindEventListeners() }
    }

    open fun bindEventListeners() {
        listenerIds.forEach { stopListening(it) }
        listenerIds.clear()
        core.activePlayback?.let { playback ->
            listenerIds.add(listenTo(playback, Event.DID_UPDATE_POSITION.value) { bundle ->
                if (!dragging) bundle?.let { updatePosition(it.getDouble("percentage")) }
            })
            listenerIds.add(listenTo(playback, Event.READY.value) { updateVisibility() })
        }
    }

    open fun shouldPresentSeekbar(): Boolean =
        core.activePlayback?.let { it.mediaType == Playback.MediaType.VOD && it.canSeek } ?: false

    private fun updateVisibility() {
        if (shouldPresentSeekbar()) visibilityHandler.show() else visibilityHandler.hide()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun render() {
        view.setOnTouchListener { touched, motionEvent -> handleTouch(touched, motionEvent) }
        updateVisibility()
    }

    open fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> updateDrag(motionEvent.x)
            MotionEvent.ACTION_UP -> {
                val percentage = percentageAt(motionEvent.x)
                core.activePlayback?.let { playback ->
                    if (playback.duration > 0) playback.seek((playback.duration * percentage / 100).toInt())
                }
                stopDrag()
            }
            MotionEvent.ACTION_CANCEL -> stopDrag()
        }
        return true
    }

    private fun percentageAt(x: Float): Double =
        if (backgroundView.width <= 0) 0.0 else (x / backgroundView.width * 100.0).coerceIn(0.0, 100.0)

    open fun updateDrag(position: Float) {
        dragging = true
        updatePosition(percentageAt(position))
    }

    open fun stopDrag() {
        dragging = false
    }

    open fun updatePosition(percentage: Double) {
        val width = recalculatePositionBarWidth(percentage)
        positionBar.layoutParams = positionBar.layoutParams?.apply { this.width = width }
        scrubberView.translationX = width.toFloat()
    }

    fun recalculatePositionBarWidth(percentage: Double): Int =
        (backgroundView.width * percentage.coerceIn(0.0, 100.0) / 100.0).toInt()

    override fun destroy() {
        listenerIds.clear()
        super.destroy()
    }
}
