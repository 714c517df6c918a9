package com.selvoro.video.player.extensions

import android.os.Handler
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionSet

/**
 * Applies [changes] to a copy of this layout's constraints and
 * animates the layout to the new constraints.
 **/
fun ConstraintLayout.animateConstraints(
    durationMillis: Long = 300,
    onTransitionStart: () -> Unit = {},
    onTransitionEnd: () -> Unit = {},
    changes: ConstraintSet.() -> Unit
) {
    // Cloning first keeps every constraint that changes doesn't touch.
    val set = ConstraintSet().also {
        it.clone(this)
    }.also(changes)
    val transition = AutoTransition().apply {
        duration = durationMillis
        ordering = TransitionSet.ORDERING_TOGETHER
        interpolator = DecelerateInterpolator()
    }
    // Runs right away, before the posted transition begins.
    onTransitionStart()
    // Handler() binds to the calling thread's Looper, so call this from a thread that has one.
    // Posting defers the transition to a later loop turn.
    Handler().post(TransitionRunnable(this, transition, set,
            durationMillis, onTransitionEnd))
}

/**
 * Applies [changes] to this layout's constraints without animation.
 **/
fun ConstraintLayout.updateConstraints(changes: ConstraintSet.() -> Unit) {
    val set = ConstraintSet().also {
        it.clone(this)
    }.also(changes)
    set.applyTo(this@updateConstraints)
}
