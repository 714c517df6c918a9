/*
 * Hides the floating on-air button with a scale-down animation and sets it GONE when that
 * animation ends. The started animation is kept in running so that isShrinking can tell whether
 * this shrink is still the one on the button. ShowEPGOnAirButtonAction reads isShrinking to decide
 * whether to scale the button back in.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import br.com.alsavel.android.vsp.R

class HideEPGOnAirButtonAction(val fragment: EPGFragment) : () -> Unit {

    private var running: Animation? = null

    /**
     * True while this action's shrink still runs on the button: a repeated hide leaves it, and a
     * show may replace it.
     */
    fun isShrinking() = running?.let {
        it === fragment.requireView().findViewById<View>(R.id.floatingActionButton).animation && !it.hasEnded()
    } == true

    override fun invoke() {
        // A button that is already hidden or still shrinking is left alone, so repeated calls
        // start no second animation.
        if (fragment.requireView().findViewById<View>(R.id.floatingActionButton).visibility == View.VISIBLE && !isShrinking()) {
            val shrink = AnimationUtils.loadAnimation(fragment.activity, R.anim.set_scale_down_fab)
            shrink.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    fragment.requireView().findViewById<View>(R.id.floatingActionButton).visibility = View.GONE
                }
            })
            running = shrink
            fragment.requireView().findViewById<View>(R.id.floatingActionButton).startAnimation(shrink)
        }
    }
}
