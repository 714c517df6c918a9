/*
 * Groups view animations. Height expand and collapse use custom Animation subclasses that rewrite
 * layoutParams.height on each frame. Rotation goes through ViewPropertyAnimator, and the fade-out
 * runs a callback and hides the view after a fixed delay.
 */
package com.selvoro.globoid.connect.mobile.components

import android.os.Handler
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Transformation

internal class Animations {

    fun expandView(view: View) {
        // Measures at the parent's width when that is known, so wrapped content gets its real
        // height; with no laid-out parent it measures unbounded.
        val parentWidth = (view.parent as? View)?.width ?: 0
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                parentWidth,
                if (parentWidth > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight

        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // With targetHeight 300, interpolatedTime 0.5 gives a height of 150; on the final
                // frame (1.0) it switches to WRAP_CONTENT, so the view can resize with later
                // content changes.
                view.layoutParams.height =
                    if (interpolatedTime == INITIAL_INTERPOLATED_TIME) WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        // Expansion speed 1dp/ms
        animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toLong()
        // With targetHeight 300px on a density-2 screen the duration is 150 ms; a view measured at
        // height 0 gets a zero duration.
        view.startAnimation(animation)
    }

    fun collapseView(view: View) {
        // Collapses from the last measured height; on the final frame the view is set to GONE
        // rather than sized to 0.
        val initialHeight = view.measuredHeight

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == INITIAL_INTERPOLATED_TIME) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        // Collapse speed of 1dp/ms
        animation.duration = (initialHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }

    fun rotateView(view: View, angle: Float) {
        view.animate()
            .setDuration(ROTATE_ANIMATION_DURATION)
            .rotation(angle)
    }

    fun fadeOut(view: View, fadeOutProcess: () -> Unit) {
        val fadeOutAnimation = AlphaAnimation(FADE_OUT_FROM_ALPHA, FADE_OUT_TO_ALPHA)
        fadeOutAnimation.interpolator = AccelerateInterpolator()
        fadeOutAnimation.duration = FADE_OUT_DURATION

        val animationSet = AnimationSet(false)
        animationSet.addAnimation(fadeOutAnimation)

        view.startAnimation(animationSet)

        // Runs after FADE_OUT_DURATION on a timer, not on an animation listener; Handler() uses
        // the calling thread's Looper, so call this from a thread that has one.
        Handler().postDelayed(
            {
                fadeOutProcess()

                view.visibility = View.GONE
                animationSet.cancel()
            },
            FADE_OUT_DURATION
        )
    }

    companion object {
        const val ROTATE_ANIMATION_DURATION = 200L

        const val FADE_OUT_DURATION = 1_000L
        const val FADE_OUT_FROM_ALPHA = 1.0f
        const val FADE_OUT_TO_ALPHA = 0.0f

        const val INITIAL_INTERPOLATED_TIME = 1.0f
    }
}
