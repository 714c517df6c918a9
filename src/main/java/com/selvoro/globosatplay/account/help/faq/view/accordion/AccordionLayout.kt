/*
 * A header row that shows or hides the sibling view placed directly after it in the same parent
 * when tapped, rotating its icon half a turn each way. The content view is hidden whenever the
 * header is attached, so each section starts collapsed. Before opening, the header looks for
 * another open header in the same parent and clicks it, so opening one section collapses the one
 * already open.
 */
package com.selvoro.globosatplay.account.help.faq.view.accordion

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvoro.globosatplay.account.R

class AccordionLayout(context: Context?) : LinearLayout(context) {

    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on it finds the title and icon.
        inflater.inflate(R.layout.include_accordion, this, true)
        setRipple()
        setOnClickListener {
            toggle()
        }
    }

    private fun setRipple() {
        val value = TypedValue()
        // resolveRefs is true, so resourceId names the theme's own selectable background drawable
        // rather than an attribute reference.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
    }

    fun setTitle(titleString: String) = with(findViewById<TextView>(R.id.title)) {
        text = titleString
    }

    fun setIcon(drawableRes: Int) {
        context?.run {
            val drawable = resources.getDrawable(drawableRes)
            findViewById<ImageView>(R.id.icon).setImageDrawable(drawable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so a section that was open collapses again when the view is
        // reattached.
        getNextView()?.visibility = View.GONE
    }

    private fun toggle() {
        getNextView()?.run {
            if (this.visibility == View.VISIBLE) {
                close(this)
            } else {
                open(this)
            }
        }
    }

    // The sibling placed right after this header holds the collapsible content
    private fun getNextView() = (parent as ViewGroup).run {
        // If this header is the last child, index equals childCount and getChildAt returns null,
        // so toggle and isOpen treat it as having no content.
        val index = indexOfChild(this@AccordionLayout) + 1
        getChildAt(index)
    }

    private fun open(nextView: View) {
        closeOpened()
        nextView.visibility = View.VISIBLE
        rotateIcon(0f, ANGLE)
    }

    private fun close(nextView: View) {
        nextView.visibility = View.GONE
        rotateIcon(ANGLE, 0f)
    }

    private fun rotateIcon(fromDegrees: Float, toDegrees: Float) {
        with(findViewById<ImageView>(R.id.icon)) {
            // The pivot is the icon's centre in its own coordinates; a 24×24 icon turns about (12,
            // 12), and integer division drops the half pixel on odd sizes.
            val pivotX: Float = (width / 2).toFloat()
            val pivotY: Float = (height / 2).toFloat()
            val rotation = RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY).apply {
                // Without fillAfter the icon would snap back to 0° when the animation ends instead
                // of staying at 180°.
                fillAfter = true
                duration = ANIMATION_DURATION
                interpolator = DecelerateInterpolator()
            }
            startAnimation(rotation)
        }
    }

    private fun closeOpened() = with((parent as ViewGroup)) {
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view is AccordionLayout && view.isOpen()) {
                // performClick runs that header's toggle, which hides its content and rotates its
                // icon back; the loop stops at the first open header found.
                view.performClick()
                break
            }
        }
    }

    private fun isOpen() = getNextView()?.visibility == View.VISIBLE

    companion object {
        private const val ANGLE = 180f
        private const val ANIMATION_DURATION = 300L
    }
}
