/*
 * Shows or hides the view with a 600 ms bottom slide inside rootView. The transition begins before
 * the visibility change so that the change is animated.
 */
package com.selvoro.nativesdk.core.extension

import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

fun View.toggle(show: Boolean, rootView: ViewGroup) {
    val transition = Slide(Gravity.BOTTOM)

    transition.duration = 600
    transition.addTarget(this)

    TransitionManager.beginDelayedTransition(rootView, transition)
    this.visibility = if (show) View.VISIBLE else View.GONE
}
