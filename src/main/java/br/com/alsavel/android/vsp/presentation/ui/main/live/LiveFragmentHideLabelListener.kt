/*
 * Animation listener that makes the given view invisible when an animation ends and ignores start
 * and repeat events.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import android.view.View
import android.view.animation.Animation

class LiveFragmentHideLabelListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // INVISIBLE rather than GONE keeps the view's layout space.
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
