/*
 * Turns a double tap on the media control into a jump backward or forward in the active playback,
 * with an animated overlay on the tapped side. The double-touch event carries the view width and
 * the touch x position, which pick the side. SeekManager then supplies the seek time and the
 * running total shown as a label, and the playback is seeked before DID_QUICK_SEEK is triggered.
 * Each side runs a spin of its icon, fades that swap the two sides, a two-stage constraint
 * animation of its ripple, a delayed total label and a three-second auto-hide. Showing the media
 * control hides both sides and resets SeekManager.
 */
package com.selvoro.video.player.plugin.core.quickseek

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selvoro.video.player.R
import com.selvoro.video.player.extensions.animateConstraints
import com.selvoro.video.player.extensions.playAnimatorsTogether
import com.selvoro.video.player.extensions.rotate
import com.selvoro.video.player.extensions.startAnimator
import com.selvoro.video.player.time.Heartbeat
import com.selvoro.video.player.time.PeriodicTimerImpl
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.InternalEventData
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.inPixels
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.OverlayPlugin
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

/**
 * Overlay plugin whose timer and seek manager can be injected; the companion registers it with the
 * defaults. The per-side animators and rotation totals are fields, so a fast repeat tap can cancel
 * the running animation and continue from its current state.
 */
@Suppress("LargeClass")
class QuickSeekPlugin(
    core: Core,
    private val timeScheduler: Heartbeat = PeriodicTimerImpl(),
    private val seekManager: SeekManager = SeekManager()
) : OverlayPlugin(core, name) {
    /**
     * Inflating with a non-null root attaches the layout to that root and returns it, so the
     * plugin's view is this fresh ConstraintLayout wrapping the inflated layout.
     */
    private val rootView: ViewGroup by lazy {
        LayoutInflater.from(applicationContext)
            .inflate(R.layout.mobile_quick_seek_plugin, ConstraintLayout(applicationContext)) as ViewGroup
    }

    override val view: ViewGroup
        get() = rootView

    /**
     * The view lookups are lazy, so each one resolves against rootView on first use, inflating it
     * then if needed.
     */
    private val container: ConstraintLayout by lazy { view.findViewById<ConstraintLayout>(R.id.container) }

    private val backwardBackground: View by lazy { view.findViewById<View>(R.id.quick_seek_backward_background) }
    private val backwardIcon: AppCompatImageView by lazy {
        view.findViewById<AppCompatImageView>(R.id.quick_seek_backward_drawable)
    }
    private val backwardDuration: AppCompatTextView by lazy {
        view.findViewById<AppCompatTextView>(R.id.quick_seek_backward_duration)
    }

    private val backwardRipple: View by lazy { view.findViewById<View>(R.id.quick_seek_backward_ripple) }

    private val forwardBackground: View by lazy { view.findViewById<View>(R.id.quick_seek_forward_background) }
    private val forwardIcon: AppCompatImageView by lazy {
        view.findViewById<AppCompatImageView>(R.id.quick_seek_forward_drawable)
    }
    private val forwardDuration: AppCompatTextView by lazy {
        view.findViewById<AppCompatTextView>(R.id.quick_seek_forward_duration)
    }
    private val forwardRipple: View by lazy { view.findViewById<View>(R.id.quick_seek_forward_ripple) }

    /**
     * These are kept between taps: a spin animator supplies the current angle for the next spin,
     * and an animator set is cancelled before its replacement starts.
     */
    private var backwardSpinAnimator: ObjectAnimator? = null
    private var forwardSpinAnimator: ObjectAnimator? = null
    private var forwardAnimatorSet: AnimatorSet? = null
    private var backwardAnimatorSet: AnimatorSet? = null
    /**
     * Cumulative target angles. Backward drops by 360 and forward rises by 360 on each tap, and
     * they are never reset, so every spin ends one full turn past the previous target.
     */
    private var backwardRotation = 0F
    private var forwardRotation = 0F

    init {
        // The bundle from this event carries the touch width and x position that seek reads.
        listenTo(core, InternalEvent.DID_DOUBLE_TOUCH_MEDIA_CONTROL.value) {
            seek(it)
        }

        // Hides both overlays so they don't stay over the controls; hiding also resets the seek
        // manager, so the next double tap starts a fresh total.
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) {
            hideBackwardAnimations()
            hideForwardAnimations()
        }
    }

    /**
     * The first spin has no previous animator and starts from rest, so it eases in and out. A spin
     * that replaces a running one starts while the icon is already turning, so it only
     * decelerates.
     */
    private fun pickInterpolator(objectAnimator: ObjectAnimator?): BaseInterpolator = when {
        objectAnimator == null -> AccelerateDecelerateInterpolator()
        else -> DecelerateInterpolator()
    }

    /**
     * Runs when the auto-hide fires; it also cancels the shared timer.
     */
    private fun autoHideBackwardQuickSeek() {
        hideBackwardAnimations()
        timeScheduler.cancel()
    }

    /**
     * Does nothing for a null bundle, for no active playback, or for a playback that cannot seek.
     * The return inside apply exits seek itself, because apply is inline.
     */
    private fun seek(bundle: Bundle?) {
        bundle?.let {
            core.activePlayback?.apply {
                if (!canSeek) {
                    return
                }
                val width = it.getInt(InternalEventData.WIDTH.value)
                val touchXAxis = it.getFloat(InternalEventData.TOUCH_X_AXIS.value)
                val currentPosition = position
                val duration = duration

                // A zero width gives no basis for choosing a side, so the tap is ignored.
                if (width == 0) {
                    return
                }

                // QuickSeekHelper decides the side from the width and the touch x. Forward targets
                // also take the duration, while backward ones take only the position.
                if (QuickSeekHelper.isBackward(width, touchXAxis.toInt())) {
                    seekBackward(seekManager.backwardTarget(currentPosition))
                } else {
                    seekForward(seekManager.forwardTarget(currentPosition, duration))
                }
            }
        }
    }

    /**
     * Labels only totals below 1000. Values from 100 to 999 use the decreased text size and
     * smaller values use the normal size. For example, 150 shows "150" at the decreased size,
     * while 1000 or more leaves the label faded out by the seek animation.
     */
    private fun showDurationText(textView: AppCompatTextView, totalTime: Int) {
        if (totalTime < 1000) {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (totalTime >= 100) {
                    R.dimen.quick_seek_text_size_decreased.inPixels().toFloat()
                } else {
                    R.dimen.quick_seek_text_size.inPixels().toFloat()
                }
            )
            textView.text = "$totalTime"
            textView.startAnimator(R.animator.fade_in)
        }
    }

    /**
     * Attaches the backward ripple's end to the parent's start edge; the 100 ms layout animation
     * moves the ripple here, and hiding leaves it here.
     */
    private fun setBackwardRippleToParent(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.quick_seek_backward_ripple, ConstraintSet.END)
        constraintSet.connect(
            R.id.quick_seek_backward_ripple,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
    }

    /**
     * The seek time is truncated toward zero, so 12.9 becomes 12. DID_QUICK_SEEK is sent only if
     * there is an active container.
     */
    private fun seekPlayback(playback: Playback, seekTime: Double) {
        playback.seek(seekTime.toInt())
        core.activeContainer?.trigger(PlayerInternalEvent.DID_QUICK_SEEK.value)
    }

    /**
     * The target holds the seek time first and the total for the label second.
     */
    private fun seekBackward(target: Pair<Double, Int>) {
        core.activePlayback?.let { playback ->
            val (seekTime, totalTime) = target

            val animators = mutableListOf<Pair<Int, View>>()

            spinBackward()

            // Fades out the whole forward side, so only the tapped side shows.
            animators.add(R.animator.fade_out to forwardBackground)
            animators.add(R.animator.fade_out to forwardIcon)
            animators.add(R.animator.fade_out to forwardDuration)
            animators.add(R.animator.fade_out to forwardRipple)

            animators.add(R.animator.fade_in to backwardBackground)
            animators.add(R.animator.fade_in to backwardIcon)
            animators.add(R.animator.ripple to backwardRipple)
            // The old total fades out now, and the new one fades in 400 ms later through
            // showDurationText.
            animators.add(R.animator.fade_out to backwardDuration)

            // Cancelling the previous set keeps a fast repeat tap from running two sets of fades
            // on the same views.
            backwardAnimatorSet?.cancel()
            backwardAnimatorSet = animators.playAnimatorsTogether()

            // The ripple moves to the parent edge in 100 ms. Only when that transition ends does
            // settleBackwardLayout bring it back to the guideline.
            animateBackwardLayout((::settleBackwardLayout))

            // Show total time text with delay
            Handler().postDelayed({
                showDurationText(backwardDuration, totalTime)
            }, 400L)

            // Each tap calls schedule again with 3000 ms and restarts the timer.
            scheduleAutoHide(::autoHideBackwardQuickSeek)

            // The playback seek is issued last, after the overlay animations are set up.
            seekPlayback(playback, seekTime)
        }
    }

    /**
     * Hiding uses the default empty end action, so the ripple stays at the parent edge with no
     * settle stage.
     */
    private fun animateBackwardLayout(endAction: () -> Unit = {}) {
        container.animateConstraints(
            durationMillis = 100L,
            onTransitionEnd = endAction,
            changes = { setBackwardRippleToParent(this) }
        )
    }

    /**
     * Mirror of the backward case: attaches the forward ripple's start to the parent's end edge.
     */
    private fun setForwardRippleToParent(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.quick_seek_forward_ripple, ConstraintSet.START)
        constraintSet.connect(
            R.id.quick_seek_forward_ripple,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
    }

    private fun autoHideForwardQuickSeek() {
        hideForwardAnimations()
        timeScheduler.cancel()
    }

    /**
     * Mirror of seekBackward for the forward side, in the same order: spin, fades, layout, delayed
     * label, auto-hide, then seek.
     */
    private fun seekForward(target: Pair<Double, Int>) {
        core.activePlayback?.let { playback ->
            val (seekTime, totalTime) = target
            val animators = mutableListOf<Pair<Int, View>>()

            spinForward()

            animators.add(R.animator.fade_out to backwardBackground)
            animators.add(R.animator.fade_out to backwardIcon)
            animators.add(R.animator.fade_out to backwardDuration)
            animators.add(R.animator.fade_out to backwardRipple)

            animators.add(R.animator.fade_in to forwardBackground)
            animators.add(R.animator.fade_in to forwardIcon)
            animators.add(R.animator.ripple to forwardRipple)
            animators.add(R.animator.fade_out to forwardDuration)

            forwardAnimatorSet?.cancel()
            forwardAnimatorSet = animators.playAnimatorsTogether()

            animateForwardLayout((::settleForwardLayout))

            // Show total time text with delay
            Handler().postDelayed({
                showDurationText(forwardDuration, totalTime)
            }, 400L)

            scheduleAutoHide(::autoHideForwardQuickSeek)

            seekPlayback(playback, seekTime)
        }
    }

    private fun animateForwardLayout(endAction: () -> Unit = {}) {
        container.animateConstraints(
            durationMillis = 100L,
            onTransitionEnd = endAction,
            changes = { setForwardRippleToParent(this) }
        )
    }

    /**
     * Both sides share the same timer.
     */
    private fun scheduleAutoHide(onFinish: () -> Unit) {
        timeScheduler.schedule(3000L, onFinish)
        timeScheduler.start()
    }

    /**
     * Resting position: the backward ripple's end meets the guideline's start.
     */
    private fun setBackwardRippleToGuideline(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.quick_seek_backward_ripple, ConstraintSet.END)
        constraintSet.connect(
            R.id.quick_seek_backward_ripple,
            ConstraintSet.END,
            R.id.quick_seek_guideline,
            ConstraintSet.START
        )
    }

    private fun setForwardRippleToGuideline(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.quick_seek_forward_ripple, ConstraintSet.START)
        constraintSet.connect(
            R.id.quick_seek_forward_ripple,
            ConstraintSet.START,
            R.id.quick_seek_guideline,
            ConstraintSet.END
        )
    }

    /**
     * Resets seekManager first so the next tap begins a new total. The label text is cleared only
     * when the fades end, so it doesn't vanish before it fades.
     */
    private fun hideBackwardAnimations() {
        seekManager.reset()
        val animations = listOf(
            R.animator.fade_out to backwardBackground,
            R.animator.fade_out to backwardIcon,
            R.animator.fade_out to backwardDuration,
            R.animator.fade_out to backwardRipple
        )
        animateBackwardLayout()
        animations.playAnimatorsTogether { backwardDuration.text = "" }
    }

    private fun hideForwardAnimations() {
        seekManager.reset()
        val animations = listOf(
            R.animator.fade_out to forwardBackground,
            R.animator.fade_out to forwardIcon,
            R.animator.fade_out to forwardDuration,
            R.animator.fade_out to forwardRipple
        )
        animateForwardLayout()
        animations.playAnimatorsTogether { forwardDuration.text = "" }
    }

    /**
     * Starts from the angle the cancelled animator had reached, or 0 on the first spin, and turns
     * one more full turn toward negative angles. For example, a spin cancelled at -200 with the
     * rotation at -360 gives a new spin from -200 to -720.
     */
    private fun spinBackward() {
        backwardSpinAnimator?.cancel()
        // A null animator or a non-Float animated value gives a start angle of 0.
        val from = backwardSpinAnimator?.animatedValue as? Float ?: 0F
        backwardRotation -= 360F

        // Below API 22 the interpolator is passed as null instead of being picked.
        backwardSpinAnimator = if (isRotationSupported()) {
            backwardIcon.rotate(
                from = from,
                to = backwardRotation,
                interpolator = pickInterpolator(backwardSpinAnimator)
            )
        } else {
            backwardIcon.rotate(
                from = from,
                to = backwardRotation,
                interpolator = null
            )
        }

        backwardSpinAnimator?.start()
    }

    /**
     * Same as spinBackward, but toward positive angles; the first tap spins from 0 to 360.
     */
    private fun spinForward() {
        forwardSpinAnimator?.cancel()
        val from = forwardSpinAnimator?.animatedValue as? Float ?: 0F
        forwardRotation += 360F

        forwardSpinAnimator = if (isRotationSupported()) {
            forwardIcon.rotate(
                from = from,
                to = forwardRotation,
                interpolator = pickInterpolator(forwardSpinAnimator)
            )
        } else {
            forwardIcon.rotate(
                from = from,
                to = forwardRotation,
                interpolator = null
            )
        }

        forwardSpinAnimator?.start()
    }

    /**
     * True on API 22 (Lollipop MR1) and above.
     */
    private fun isRotationSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
    }

    /**
     * Second stage after a backward tap, over 300 ms. The backward ripple's end goes back to the
     * guideline, while the forward ripple is pushed to the parent's end edge.
     */
    private fun settleBackwardLayout() {
        container.animateConstraints(
            durationMillis = 300L,
            changes = {
                setForwardRippleToParent(this)
                setBackwardRippleToGuideline(this)
            }
        )
    }

    /**
     * Second stage after a forward tap, over 300 ms. The forward ripple returns to the guideline,
     * and the backward ripple is pushed to the parent's start edge.
     */
    private fun settleForwardLayout() {
        container.animateConstraints(
            durationMillis = 300L,
            changes = {
                setBackwardRippleToParent(this)
                setForwardRippleToGuideline(this)
            }
        )
    }

    /**
     * The name given to the OverlayPlugin constructor and the name in the registration entry are
     * both this value. The factory builds the plugin with the default timer and seek manager.
     */
    companion object : NamedType {
        override val name = "mobilequickseekplugin"

        val pluginEntry = PluginEntry.Core(name, { QuickSeekPlugin(it) })
    }
}
