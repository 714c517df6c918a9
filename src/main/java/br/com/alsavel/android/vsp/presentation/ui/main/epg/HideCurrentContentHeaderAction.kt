/*
 * Callable that slides the fragment's current-content header up and leaves it to an animation
 * listener to hide the header when the slide ends.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.view.View

import br.com.alsavel.android.vsp.R

internal class HideCurrentContentHeaderAction(val fragment: EPGContentFragment) : () -> Unit {
    override fun invoke() {
        val header = fragment.view!!.findViewById<View>(R.id.epgCurrentContentHeader)
        // Skips a header that is already hidden or mid-slide, so repeated calls don't restart the
        // animation.
        if (header.visibility == View.VISIBLE && (!fragment.headerSlideUpAnimation.hasStarted() || fragment.headerSlideUpAnimation.hasEnded())) {
            fragment.headerSlideUpAnimation.setAnimationListener(HideCurrentContentHeaderAnimationListener(this))
            fragment.view!!.findViewById<View>(R.id.epgCurrentContentHeader).startAnimation(fragment.headerSlideUpAnimation)
        }
    }
}
