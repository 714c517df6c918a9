/*
 * A LinearLayout that shows one line of text and slides in and out vertically. It inflates its
 * layout and starts hidden. setText changes the message, show makes the bar visible and slides it
 * up into place, and hide plays a downward animation, then sets the bar to GONE and runs an
 * optional callback.
 */
package com.selvoro.globosatplay.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

class LoadingSnackBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stripeTextView: TextView
    companion object {
        private const val ANIMATION_DURATION = 400L
    }

    init {
        View.inflate(context, R.layout.loading_snackbar, this)
        stripeTextView = findViewById(R.id.stripeText)
        visibility = View.GONE
    }

    fun setText(title: String) {
        stripeTextView.text = title
    }

    fun show() {
        // The bar starts 100 pixels below its laid-out position and moves to zero offset, so it
        // slides upward over 400 ms.
        val anim = TranslateAnimation(
            0.0f,
            0.0f,
            100.0f,
            0.0f
        )

        anim.duration = ANIMATION_DURATION

        // Visibility is set before startAnimation because a GONE view is not drawn, and the
        // slide-in would not be seen.
        visibility = View.VISIBLE
        startAnimation(anim)
    }

    fun hide(callback: (() -> Unit)? = null) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.set_translate_vertical_down).apply {
            // This overrides any duration in the animation resource, so hide runs as long as show.
            duration = ANIMATION_DURATION
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?){}
                override fun onAnimationStart(animation: Animation?){}
                // The bar is hidden only once the animation ends, so it stays visible while it
                // slides out; the callback runs after that.
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = View.GONE
                    callback?.invoke()
                }
            })
        }
        startAnimation(anim)
    }
}
