/*
 * Slides the binge container down with a loaded translate animation and, once it ends, hides both
 * the binge root and container; unlike HideBingeEndListener it tells the presenter nothing.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import br.com.alsavel.android.vsp.R

internal class HideBingeAnimationStarter(private val activity: ProgramConsumptionActivity) : () -> Unit {

    override fun invoke() {
        val hideBingeAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.set_translate_vertical_down)
        // A factor of 1 gives the standard ease-in curve, so the slide starts slow and speeds up.
        hideBingeAnimation.interpolator = AccelerateInterpolator(1f)
        hideBingeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                //Do nothing
            }

            override fun onAnimationRepeat(animation: Animation?) {
                //Do nothing
            }

            // Views are hidden only at the end so the slide stays visible while it runs.
            override fun onAnimationEnd(animation: Animation?) {
                activity.findViewById<ConstraintLayout>(R.id.bingeRoot)?.visibility = View.GONE
                activity.findViewById<ConstraintLayout>(R.id.bingeContainer)?.visibility = View.GONE
            }
        })

        // Only the container is animated; if it is missing, the animation never starts,
        // onAnimationEnd never runs and bingeRoot stays visible.
        activity.findViewById<ConstraintLayout>(R.id.bingeContainer)?.startAnimation(hideBingeAnimation)
    }
}
