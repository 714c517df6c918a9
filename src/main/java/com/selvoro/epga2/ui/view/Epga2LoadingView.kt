/*
 * Shows the loading layout pulsing between full and 70% opacity, 600 ms each way, reversing
 * without end. The pulse starts once inflation finishes and whenever the view becomes visible, and
 * stops when it is hidden or gone.
 */
package com.selvoro.epga2.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout

import com.selvoro.epga2.R

class Epga2LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val alphaAnimation = AlphaAnimation(1f, 0.7f).apply {
        duration = 600
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    init {
        inflate(context, R.layout.epga2_loading, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        startAnimation(alphaAnimation)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any other visibility clears the animation so it stops running.
        if (visibility == View.VISIBLE) {
            startAnimation(alphaAnimation)
        } else {
            clearAnimation()
        }
    }
}
