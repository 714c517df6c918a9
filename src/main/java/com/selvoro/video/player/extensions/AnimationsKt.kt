/*
 * Builds and starts view animations. rotate returns a 600 ms rotation animator without starting
 * it. startAnimator and playAnimatorsTogether inflate animator resources with
 * BaseObject.applicationContext, bind them to views, start them and call onEnd. Only the end
 * callback is forwarded; start, repeat and cancel callbacks do nothing.
 */
package com.selvoro.video.player.extensions

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import androidx.annotation.AnimatorRes
import io.meltaria.player.base.BaseObject

/**
 * The caller must call start(). A null interpolator leaves the animator linear.
 */
fun View.rotate(from: Float, to: Float, interpolator: Interpolator?): ObjectAnimator = ObjectAnimator().apply {
    target = this@rotate
    propertyName = "rotation"
    this.interpolator = interpolator
    duration = 600
    setFloatValues(from, to)
}

/**
 * onEnd also runs after a cancel, because Animator calls onAnimationEnd after onAnimationCancel.
 */
fun View.startAnimator(@AnimatorRes animatorRes: Int, onEnd: (Animator) -> Unit = {}) {
    AnimatorInflater.loadAnimator(BaseObject.applicationContext, animatorRes).also {
        it.setTarget(this)
        it.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                onEnd(animator)
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
        it.start()
    }
}

/**
 * Each pair is (animator resource id, target view). All the animators play at once in one
 * AnimatorSet, which is returned already started. onEnd fires once for the whole set, not once per
 * child.
 */
fun List<Pair<Int, View>>.playAnimatorsTogether(onEnd: (Animator) -> Unit = {}): AnimatorSet {
    return map { (id, view) ->
        AnimatorInflater.loadAnimator(BaseObject.applicationContext, id)
            .apply { setTarget(view) }
    }.let {
        AnimatorSet().also { set ->
            set.playTogether(it)
            set.addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    onEnd(animator)
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
            set.start()
        }
    }
}
