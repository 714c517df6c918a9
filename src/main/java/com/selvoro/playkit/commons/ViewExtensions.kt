/*
 * View extension functions for visibility, focus, selection, gradient backgrounds and property
 * animations. visible, gone, invisible, selected and focusable return the view through apply, so
 * calls can be chained. Focus handling has two parts. scaleOrReduce grows a focused view and
 * raises its elevation, then shrinks it back when focus is lost. scrollToParent scrolls the
 * enclosing RecyclerView to the focused item. The bulk helpers take varargs or lists, and the ones
 * with nullable parameters skip null entries.
 */
package com.selvoro.playkit.commons

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun View.inflate(layoutId: Int, viewGroup: ViewGroup?, attachToRoot: Boolean = false)
    : View = LayoutInflater.from(context).inflate(layoutId, viewGroup, attachToRoot)

fun View.scrollToTop(duration: Long = 200L) {
    // ObjectAnimator is given a single target value, so it reads the current scrollY as the start
    // and scrolls smoothly from there to the top.
    ObjectAnimator.ofInt(this, "scrollY", 0).setDuration(duration).start()
}

fun View.visible() = apply { visibility = View.VISIBLE }
fun View.gone() = apply { visibility = View.GONE }
fun View.invisible() = apply { visibility = View.INVISIBLE }

fun View.startFadeInAnimation() {
    // Alpha is set to zero first so the view stays hidden during the 100 ms start delay. After
    // that it slides up 100 px while fading in over 250 ms.
    alpha = 0f
    AnimatorSet().apply {
        duration = 250
        startDelay = 100
        ObjectAnimator.ofPropertyValuesHolder(this@startFadeInAnimation,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 100f, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).also { playTogether(it) }
    }.start()
}

/**
 * The set's duration and interpolator override the defaults of the single fade animator it plays.
 */
fun View.fadeIn(timeInMillis: Long = 500) {
    AnimatorSet().apply {
        duration = timeInMillis
        interpolator = AccelerateDecelerateInterpolator()
        playTogether(
                builderFadeIn()
        )
    }.start()
}

fun View.fadeOut(timeInMillis: Long = 500){
    AnimatorSet().apply {
        duration = timeInMillis
        interpolator = AccelerateDecelerateInterpolator()
        playTogether(
                builderFadeOut()
        )
    }.start()
}

fun View.builderFadeIn(): ObjectAnimator {
    return ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f))
}
fun View.builderFadeOut(): ObjectAnimator {
    return ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f))
}
fun View.invisibleViews(vararg views: View){
    views.forEach {
        it.visibility = View.INVISIBLE
    }
}

fun View.resetAlpha(vararg views: AppCompatImageView?){
    views.forEach {
        it?.alpha = 1.0f
    }
}

fun View.OnFocusChangeListener.setFocusChangeListenerOn(vararg views: View){
    views.forEach {
        it.onFocusChangeListener = this
    }
}

/**
 * The colors are resource IDs, which are resolved against the view's context into color ints
 * before the drawable is built.
 */
fun View.applyGradientBackground(orientation: GradientDrawable.Orientation, vararg colors : Int)
    = run {
    this.background = GradientDrawable(orientation, colors.map {
        ContextCompat.getColor(context, it)
    }.toIntArray())
}
fun View.applyGradientBackground(gradientDrawable: GradientDrawable) = run {
    this.background = gradientDrawable
}
fun View.gradientDrawable(orientation: GradientDrawable.Orientation, vararg colors : Int) = GradientDrawable(orientation, colors.map {
    ContextCompat.getColor(context, it)
}.toIntArray())

fun View.selected() = apply { this.isSelected = true }
fun View.focusable() = apply { this.isFocusable = true }

infix fun View.scaleOrReduce(hasFocus: Boolean) {
    if (hasFocus) {
        expand()
    } else {
        reduce()
    }
}

// Scrolls the RecyclerView holding this view's item (three levels up) to that item.
fun View.scrollToParent(hasFocus: Boolean) {
    // Losing focus does nothing. A negative adapter position, such as -1 (NO_POSITION) when the
    // item has no adapter position, falls back to scrolling to 0.
    if (hasFocus) {
        (parent?.parent?.parent as? View)?.let {
            (it.parent as? RecyclerView)?.let { rcv ->
                rcv.smoothScrollToPosition(
                    if (rcv.getChildAdapterPosition(it) < 0) 0 else rcv.getChildAdapterPosition(it)
                )
            }
        }
    }
}

/**
 * Elevation is set at once and then the scale is animated. With the defaults, expand grows the
 * view to 110% and elevation 1, and reduce returns it to 100% and elevation 0.
 */
fun View.expand(scale: Float = 1.1f, elevation: Float = 1f, duration: Long = 200) {
    this.elevation = elevation
    this.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
}

fun View.reduce(scale: Float = 1.0f, elevation: Float = 0f, duration: Long = 200) {
    this.elevation = elevation
    this.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
}

/**
 * Nullable varargs let callers pass views that may not exist, and nulls are skipped.
 */
fun goneViews(vararg views: View?) {
    views.forEach { view -> view?.gone() }
}

fun visibleViews(vararg views: View?) {
    views.forEach { view -> view?.visible() }
}

fun unselectedViews(vararg views: View?) {
    views.forEach { view -> view?.isSelected = false }
}

fun disableFocusViews(views: List<View>) {
    views.forEach { view -> view.isFocusable = false }
}

fun disableFocusViews(vararg views: View) {
    views.forEach { view -> view.isFocusable = false }
}

fun enableFocusViews(views: List<View>) {
    views.forEach { view -> view.isFocusable = true }
}
