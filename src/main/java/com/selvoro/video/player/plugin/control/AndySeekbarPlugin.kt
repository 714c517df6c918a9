/*
 * Extends the base seekbar plugin with its own layout, a thumbnail preview while dragging, and bar
 * styling that follows the active playback's DVR state. render() applies the first style and arms
 * a layout listener that moves the position to the live edge. bindEventListeners() subscribes to
 * the active playback's load, DVR-availability and DVR-status events, keeping the ids so they can
 * be dropped before rebinding and on destroy. Touch down, up and cancel are sent to the core as
 * scrubbing start or finish events before the base handling runs. Dragging shows the preview and
 * selects the bars container, and stopping hides and unselects it.
 */
package com.selvoro.video.player.plugin.control

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.control.thumbseek.ThumbseekView
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.DefaultVisibilityHandler
import io.meltaria.player.plugin.control.SeekbarPlugin

open class AndySeekbarPlugin(core: Core) : SeekbarPlugin(core) {

    companion object {
        /**
         * Registers under SeekbarPlugin's name rather than a name of its own.
         */
        val entry = PluginEntry.Core(SeekbarPlugin.name, ::AndySeekbarPlugin)
    }

    override val view: ViewGroup by lazy {
        // The throwaway ConstraintLayout only supplies layout params; with attachToRoot false the
        // inflated view stays detached and is the one returned.
        LayoutInflater
            .from(applicationContext)
            .inflate(R.layout.andy_seekbar_plugin, ConstraintLayout(applicationContext), false) as ViewGroup
    }

    override val visibilityHandler: DefaultVisibilityHandler by lazy {
        DefaultVisibilityHandler(this, View.INVISIBLE)
    }

    override val backgroundView: View by lazy { view.findViewById<View>(R.id.background_view) }
    override val bufferedBar: View by lazy { view.findViewById<View>(R.id.buffered_bar) }
    override val positionBar: View by lazy { view.findViewById<View>(R.id.position_bar) }
    override val scrubberView: View by lazy { view.findViewById<View>(R.id.scrubber) }
    open val thumbseekView: ThumbseekView by lazy { view.findViewById<ThumbseekView>(R.id.thumb_seek_view) }
    open val scrubberLiveView: View by lazy { view.findViewById<View>(R.id.scrubber_live) }

    private val seekbarBarsContainer by lazy { view.findViewById<ViewGroup>(R.id.seekbar_bars_container) }
    private val containerBufferBar by lazy { view.findViewById<ViewGroup>(R.id.container_buffer_bar) }
    private val containerPositionBar by lazy { view.findViewById<ViewGroup>(R.id.container_position_bar) }

    /**
     * Kept so the listener from an earlier render can be removed before a new one is added, and
     * again on destroy.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Holds the ids returned by listenTo for the current playback's subscriptions;
     * stopPlaybackListenersIds stops and empties them.
     */
    internal val playbackListenerIds: MutableList<String> = mutableListOf()

    private fun changeSeekbarSelection(isSelected: Boolean) {
        seekbarBarsContainer.isSelected = isSelected
    }

    /**
     * DVR in use, or no DVR at all, gives the position background and plain scrubber, with the
     * live scrubber shown only for non-VOD media. DVR available but not in use gives the live
     * background and DVR scrubber, with the live scrubber hidden.
     */
    private fun changeSeekbarStyle() {
        if (isDvrInUse()) {
            setSeekbarBackgroundColor(
                R.drawable.seekbar_position_background,
                R.drawable.scrubber_circle
            )
            scrubberLiveView.visibility = if (isVOD()) View.GONE else View.VISIBLE
        } else if (isDvrAvailable()) {

            setSeekbarBackgroundColor(
                R.drawable.seekbar_live_background,
                R.drawable.scrubber_circle_dvr
            )
            scrubberLiveView.visibility = View.GONE
        } else {
            setSeekbarBackgroundColor(
                R.drawable.seekbar_position_background,
                R.drawable.scrubber_circle
            )
            scrubberLiveView.visibility = if (isVOD()) View.GONE else View.VISIBLE
        }
    }

    private fun isDvrAvailable(): Boolean {
        // With no active playback, DVR counts as unavailable, and the same holds for isDvrInUse.
        return core.activePlayback?.isDvrAvailable ?: false
    }

    private fun isDvrInUse(): Boolean {
        return core.activePlayback?.isDvrInUse ?: false
    }

    private fun isVOD(): Boolean {
        // A null playback yields false, so the live scrubber is shown when no playback is active.
        return core.activePlayback?.mediaType == Playback.MediaType.VOD
    }

    private fun onDidChangeDvrAvailability() {
        changeSeekbarStyle()
        thumbseekView.setDvrAvailable(isDvrAvailable())
    }

    private fun onDidChangeDvrStatus() {
        if (!isDvrInUse()) {
            // Leaving DVR snaps the position to 100%, the live edge, before the style is
            // reapplied.
            updatePosition(100.0)
        }
        changeSeekbarStyle()
    }

    private fun onVideoLoaded(bundle: Bundle?) {
        PlayerLogger.debug(this.name, "onVideoLoaded")
        // Only a VideoInfo parcelable under "videoInfo" is used; a null bundle or missing entry
        // leaves the preview unchanged.
        bundle?.getParcelable<VideoInfo>("videoInfo")?.let {
            thumbseekView.setVideoInfo(it)
        }
    }

    // Once laid out, jumps to the live edge while DVR is available but not in use.
    private fun onViewRendered(view: View) {
        // Drops the listener from any previous render so repeated renders don't stack them.
        removeGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isDvrAvailable() && !isDvrInUse()) {
                    updatePosition(100.0)
                    // The listener runs on every layout until the condition holds once, then
                    // removes itself; otherwise it stays until the next render or destroy.
                    removeGlobalLayoutListener(this)
                }
            }
        }

        // Removal goes through scrubberView's observer, so the caller must pass scrubberView, as
        // render does.
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun removeGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        listener?.let { scrubberView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    private fun setSeekbarBackgroundColor(backgroundViewColor: Int, scrubberViewDrawable: Int) {
        // Both arguments are drawable resources despite the first parameter's name: the first goes
        // to positionBar, the second to scrubberView.
        positionBar.setBackgroundResource(backgroundViewColor)
        scrubberView.setBackgroundResource(scrubberViewDrawable)
    }

    private fun stopPlaybackListenersIds() {
        playbackListenerIds.forEach {
            stopListening(it)
        }
        playbackListenerIds.clear()
    }

    override fun bindEventListeners() {
        super.bindEventListeners()
        // Old subscriptions are stopped first, so after a playback change only the current
        // playback is listened to; with no active playback, nothing is subscribed.
        stopPlaybackListenersIds()
        core.activePlayback?.let { playback ->
            playbackListenerIds.add(listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { bundle: Bundle? ->
                onVideoLoaded(bundle)
            })
            playbackListenerIds.add(listenTo(playback, Event.DID_CHANGE_DVR_AVAILABILITY.value) {
                onDidChangeDvrAvailability()
            })
            playbackListenerIds.add(listenTo(playback, Event.DID_CHANGE_DVR_STATUS.value) {
                onDidChangeDvrStatus()
            })
        }
    }

    override fun destroy() {
        removeGlobalLayoutListener(globalLayoutListener)
        super.destroy()
        stopPlaybackListenersIds()
    }

    override fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> core.trigger(InternalEvent.DID_FINISH_SCRUBBING.value)
            MotionEvent.ACTION_DOWN -> core.trigger(InternalEvent.WILL_BEGIN_SCRUBBING.value)
        }
        return super.handleTouch(view, motionEvent)
    }

    override fun render() {
        super.render()
        onViewRendered(scrubberView)
        changeSeekbarStyle()

        // Animates size changes of the bar containers; both need a layoutTransition set in the
        // layout, or this dereferences null.
        containerBufferBar.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        containerPositionBar.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    override fun shouldPresentSeekbar(): Boolean {
        // Keeps the seekbar presented whenever DVR is available, even where the base check alone
        // would hide it.
        return super.shouldPresentSeekbar() || isDvrAvailable()
    }

    override fun stopDrag() {
        super.stopDrag()
        thumbseekView.visibility = View.GONE
        changeSeekbarSelection(false)
    }

    override fun updateDrag(position: Float) {
        thumbseekView.visibility = View.VISIBLE
        changeSeekbarSelection(true)
        super.updateDrag(position)
    }

    override fun updatePosition(percentage: Double) {
        super.updatePosition(percentage)
        // The preview updates only during a drag, using the position bar width recomputed for this
        // percentage and the full background width.
        if (dragging) {
            thumbseekView.updateSeekPreview(
                percentage,
                core,
                recalculatePositionBarWidth(percentage),
                backgroundView.width
            )
        }
    }
}
