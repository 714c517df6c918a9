/*
 * Animates a ConstraintLayout to a new ConstraintSet. beginDelayedTransition runs before applyTo
 * so that the constraint change is captured and animated. onTransitionEnd is then called after
 * durationMillis by a timer, not by a transition listener.
 */
package com.selvoro.video.player.extensions

import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

class TransitionRunnable(
    private val layout: ConstraintLayout,
    private val transition: AutoTransition,
    private val set: ConstraintSet,
    private val durationMillis: Long,
    private val onTransitionEnd: () -> Unit
) : Runnable {
    override fun run() {
        TransitionManager.beginDelayedTransition(layout, transition)
        set.applyTo(layout)
        // Handler() binds to the running thread's Looper, so run must execute on a Looper thread.
        Handler().postDelayed({
            onTransitionEnd()
        }, durationMillis)
    }
}
