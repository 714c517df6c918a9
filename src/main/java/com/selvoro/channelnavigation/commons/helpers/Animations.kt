/*
 * Builds alpha AnimatorSets for views: a looping skeleton pulse, a fade in and a fade out. Each
 * call clears the views' old view animations, makes one alpha animator per view, and plays them
 * together with a shared duration and interpolator. The set is returned unstarted, so callers must
 * call start().
 */
package com.selvoro.channelnavigation.commons.helpers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

internal object Animations {

    /**
     * Each view pulses from full to half opacity and back, 600 ms each way by default. Infinite
     * repeats mean the set never ends on its own, so the caller has to cancel it.
     */
    fun skeletonAnimation(vararg views: View, duration: Long = 600): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        for (view in views) {
            view.clearAnimation()
            val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f)
            alpha.repeatMode = ObjectAnimator.REVERSE
            alpha.repeatCount = ObjectAnimator.INFINITE
            animators.add(alpha)
        }
        animatorSet.duration = duration
        animatorSet.playTogether(animators)
        return animatorSet
    }

    fun fadeInAnimation(
        vararg views: View?,
        duration: Long = 500,
        interpolator: Interpolator = DecelerateInterpolator(),
    ): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        views.forEach {
            if (it != null) {
                it.clearAnimation()
                // Starting from the current alpha lets a half-faded view, say at 0.3, rise on to 1
                // instead of jumping.
                val alpha = ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 1.0f)
                animators.add(alpha)
            }
        }
        animatorSet.duration = duration
        animatorSet.interpolator = interpolator
        animatorSet.playTogether(animators)
        return animatorSet
    }

    fun fadeOutAnimation(
        vararg views: View,
        duration: Long = 500,
        interpolator: Interpolator = DecelerateInterpolator(),
    ): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        views.forEach {
            it.clearAnimation()
            val alpha = ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 0f)
            animators.add(alpha)
        }
        animatorSet.duration = duration
        animatorSet.interpolator = interpolator
        animatorSet.playTogether(animators)
        return animatorSet
    }
}
