/*
 * Draws a vertical placeholder layout that pulses its opacity while visible. Construction inflates
 * the skeleton layout into this view and sets its padding and background. The same looping fade
 * starts after XML inflation and whenever the view is made visible, and is cleared when it is
 * hidden, while a listener keeps isAnimating in step with it.
 */
package com.selvoro.channelnavigation.commons.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout

import com.selvoro.channelnavigation.commons.R

@Deprecated(
    message = "This class will be removed soon, use Animations' class instead of this",
    replaceWith = ReplaceWith("com.selvoro.channelnavigation.commons.helpers.Animations.skeletonAnimation()")
)
class SkeletonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * True between the animation's start and end callbacks; only the listener below writes it.
     */
    var isAnimating: Boolean = false
        private set

    /**
     * Fades from full to 0.7 opacity over 600 ms, then reverses back, looping until the animation
     * is cleared.
     */
    private val alphaAnimation = AlphaAnimation(1F, 0.7F).apply {
        duration = 600L
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    init {
        val padding = context.resources.getDimension(R.dimen.playkit_spacings_seventy_six).toInt()
        LinearLayout.inflate(context, R.layout.cn_view_skeleton, this)
        orientation = LinearLayout.VERTICAL
        // The bottom padding stays at zero while the other three sides share one dimension.
        setPadding(padding, padding, padding, 0)
        setBackgroundResource(R.color.cn_skeleton_background)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        startAnimation(alphaAnimation)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Setting VISIBLE restarts the fade each time, even if it is already running; INVISIBLE or
        // GONE clears it.
        if (visibility == View.VISIBLE) {
            startAnimation(alphaAnimation)
        } else {
            clearAnimation()
        }
    }
}
