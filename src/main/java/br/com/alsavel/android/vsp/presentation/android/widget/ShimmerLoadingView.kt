/*
 * Draws a horizontal or vertical line of placeholder cells, each with a colour animator whose
 * start is staggered so the cells pulse in sequence. init reads size, spacing, count, corner
 * radius and duration from XML attributes, then builds the cells through addViews. addViews can be
 * called again to rebuild with another count. stopAnimation moves each child to a second colour
 * animator and cancels the stored ones. startAnimation restarts the stored animators.
 */
package br.com.alsavel.android.vsp.presentation.android.widget

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import br.com.alsavel.android.vsp.R

class ShimmerLoadingView : LinearLayout {

    var cellHeight: Float = 0f
    var cellWidth: Float = 0f
    var cellSpacing: Float = 8f
    var cellCount: Int = 0
    var cellCornerRadius: Float = 4f
    var animationDuration = 500

    /**
     * One animator per cell from the last addViews call, in cell order.
     */
    var animators: MutableList<Animator> = mutableListOf()

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // The TypedArray is read with the current field values as defaults and recycled only after
        // all reads.
        val a = context.obtainStyledAttributes(
                attrs, R.styleable.ShimmerLoadingView, defStyle, 0)

        // Indices into R.styleable.ShimmerLoadingView
        cellHeight = a.getDimension(R.styleable.ShimmerLoadingView_shimmerCellHeight, cellHeight)
        cellWidth = a.getDimension(R.styleable.ShimmerLoadingView_shimmerCellWidth, cellWidth)
        cellSpacing = a.getDimension(R.styleable.ShimmerLoadingView_shimmerCellSpacing, cellSpacing)
        // Defaults to 0, in which case no cells are built.
        cellCount = a.getInteger(R.styleable.ShimmerLoadingView_shimmerCellCount, cellCount)
        cellCornerRadius = a.getDimension(R.styleable.ShimmerLoadingView_shimmerCellCornerRadius, cellCornerRadius)

        // Duration in milliseconds for each cell's animator.
        animationDuration = a.getInteger(R.styleable.ShimmerLoadingView_shimmerAnimationDuration, animationDuration)

        addViews(cellCount)

        a.recycle()
    }

    fun addViews(viewCount: Int) {
        // Integer maths: 500 ms and 5 cells give 500 / 5 * 2 = 200 ms, so cell i starts after 200
        // * i ms; a zero count skips the division.
        val animationDelay = if (viewCount > 0) animationDuration / viewCount * 2 else 0

        // Previous cells and their animators are removed before rebuilding so repeated calls do not stack.
        animators.forEach { it.cancel() }
        animators.clear()
        removeAllViewsInLayout()

        (0 until viewCount).forEach { i ->
            val cell = View(context)
            cell.background = ColorDrawable(ContextCompat.getColor(context, R.color.track_loading_start_color))
            // Sizes are truncated to whole pixels; with the 0 defaults, cells have no size unless
            // the attributes are set.
            val params = LinearLayout.LayoutParams(cellWidth.toInt(), cellHeight.toInt())

            // Spacing follows each cell along the layout axis, including the last one.
            if (orientation == LinearLayout.HORIZONTAL) {
                params.setMargins(0, 0, cellSpacing.toInt(), 0)
            } else {
                params.setMargins(0, 0, 0, cellSpacing.toInt())
            }

            cell.layoutParams = params

            addView(cell)

            // Set animator for all cells
            val animator = AnimatorInflater.loadAnimator(context, R.animator.set_translate_color_infinite) as ObjectAnimator
            animator.target = cell

            // ArgbEvaluator makes the animator blend colours instead of raw integers.
            animator.setEvaluator(ArgbEvaluator())
            animator.duration = animationDuration.toLong()
            animator.startDelay = (animationDelay * i).toLong()

            animators.add(animator)
            animator.start()
        }
    }

    /**
     * The range includes childCount, one past the last index; getChildAt returns null there and
     * filterNotNull drops it.
     */
    fun stopAnimation() {
        (0..childCount)
                .map { getChildAt(it) }
                .filterNotNull()
                .forEach {
                    // A new animator per child that is not added to animators, so later cancel or
                    // start calls do not affect it.
                    val animator = AnimatorInflater.loadAnimator(context, R.animator.set_translate_color_dark_gray) as ObjectAnimator
                    animator.target = it

                    animator.setEvaluator(ArgbEvaluator())
                    animator.start()
                }

        animators.forEach { it.cancel() }
    }

    fun startAnimation() {
        // Restarts the stored animators with their original start delays, so the sequence resumes.
        animators.forEach { it.start() }
    }
}
