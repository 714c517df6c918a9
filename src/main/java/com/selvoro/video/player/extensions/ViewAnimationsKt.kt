/*
 * Extension functions for View animations and hierarchy tweaks. animateViewGroup plays an
 * animation resource and keeps the view, or the descendants of a ViewGroup, disabled until it
 * ends. fadeIn and fadeOut switch between INVISIBLE and VISIBLE through animate, setting the new
 * visibility in its completion lambda and doing nothing while the view's animation is still
 * running.
 */
package com.selvoro.video.player.extensions

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import com.selvoro.video.player.R
import io.meltaria.player.extensions.animate

/**
 * Returns the view's animation after startAnimation, which is the one loaded here. For a ViewGroup
 * only its descendants are switched, not the group itself, and on end every descendant is enabled
 * whatever its earlier state, before onAnimationEnd runs.
 */
fun View.animateViewGroup(@AnimRes anim: Int, onAnimationEnd: () -> Unit = {}): Animation {
    val animation = AnimationUtils.loadAnimation(context, anim)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            if (this@animateViewGroup is ViewGroup) {
                enableAll(this@animateViewGroup)
            } else {
                this@animateViewGroup.isEnabled = true
            }
            onAnimationEnd.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {
            // Keep the view (and its children) from reacting while it animates
            if (this@animateViewGroup is ViewGroup) {
                disableAll(this@animateViewGroup)
            } else {
                this@animateViewGroup.isEnabled = false
            }
        }
    })
    startAnimation(animation)
    return this.animation
}

fun View.fadeIn(){
    // Only an INVISIBLE view qualifies, so a GONE view is never faded in.
    if(visibility == View.INVISIBLE && !isAnimating())
        animate(R.anim.anim_default_fade_in) {
            visibility = View.VISIBLE
        }
}

fun View.fadeOut(){
    if(visibility == View.VISIBLE && !isAnimating())
        animate(R.anim.anim_default_fade_out) {
            visibility = View.INVISIBLE
        }
}

/**
 * True only between start and end of the current animation; a view with no animation gives false.
 */
fun View.isAnimating():Boolean = animation?.let{it.hasStarted() && !it.hasEnded() } ?: false

fun View.removeFromParent(){
    (parent as? ViewGroup)?.removeView(this)
}

fun View.setChildVisibility(@IdRes viewId: Int, visibility: Int) {
    findViewById<View>(viewId).visibility = visibility
}
