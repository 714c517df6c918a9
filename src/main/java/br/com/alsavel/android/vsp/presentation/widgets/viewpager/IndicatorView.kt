/*
 * A page indicator dot that animates its tint between an unselected color and white over 200 ms.
 * Each transition builds a new ValueAnimator with an ArgbEvaluator. On every frame it applies the
 * interpolated color as an SRC_IN filter on the background of the first child, tinting the circle
 * while keeping its shape.
 */
package br.com.alsavel.android.vsp.presentation.widgets.viewpager

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import br.com.alsavel.android.vsp.R

internal class IndicatorView(context: Context) : ViewPagerIndicatorView(context) {

    companion object {
        private const val DURATION = 200L
        private const val SELECTED_COLOR = Color.WHITE
    }

    private var UNSELECTED_COLOR = Color.parseColor("#80FFFFFF")

    init {
        // Attaching to this view makes the inflated layout child 0, and its background must be a
        // GradientDrawable for the casts in select and unselect to succeed.
        LayoutInflater.from(context).inflate(R.layout.item_viewpager_indicator, this, true)
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun select() {
        // Always starts from the unselected color, whatever tint is currently shown.
        val animator = ValueAnimator.ofObject(ArgbEvaluator(),
                UNSELECTED_COLOR,
                SELECTED_COLOR)
        animator.duration = DURATION
        animator.addUpdateListener { animator ->
            val circle = getChildAt(0).background as GradientDrawable
            circle.setColorFilter(animator.animatedValue as Int, PorterDuff.Mode.SRC_IN)
        }
        animator.start()
    }

    override fun unselect() {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(),
                SELECTED_COLOR,
                UNSELECTED_COLOR)
        animator.duration = DURATION
        animator.addUpdateListener { animator ->
            val circle = getChildAt(0).background as GradientDrawable
            circle.setColorFilter(animator.animatedValue as Int, PorterDuff.Mode.SRC_IN)
        }
        animator.start()
    }

}
