/*
 * Shows a logo panel by sliding it up half a second after show is called, then slides it down and
 * hides it three seconds after that, unless the user has already swiped it down. show resets the
 * cancel flag, sets the image, installs the swipe listener, then posts the show animation and the
 * timed hide on the calling thread's looper. On release, the touch listener treats a mostly
 * vertical, downward move as a swipe. It sets isAutomaticAnimationCanceled so the pending timed
 * hide does nothing, and starts the hide animation itself.
 */
package br.com.alsavel.android.vsp.presentation.android.widget

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import br.com.alsavel.android.vsp.R

class AuthorizerInfoView(val view: View) {
    /**
     * Set by a swipe-down so the pending timed hide is skipped; cleared again on every show.
     */
    var isAutomaticAnimationCanceled: Boolean = false
    /**
     * Position of the last ACTION_DOWN, compared with the ACTION_UP position to classify the
     * gesture.
     */
    var downXValue: Float = 0.toFloat()
    var downYValue: Float = 0.toFloat()

    fun show(drawable: Drawable) {
        isAutomaticAnimationCanceled = false
        view.findViewById<ImageView>(R.id.authorizerInfoLogo).setImageDrawable(drawable)

        setHidesOnSwipeDown()

        // The hide timer only starts inside this 500 ms callback, so the panel hides about 3.5 s
        // after show.
        Handler().postDelayed({
            showAuthorizerInfoAnimated()
            setHideAuthorizationInfoAfterDelay(3)
        }, 500)
    }

    /**
     * delay is in seconds and becomes milliseconds below, e.g. 3 gives 3000 ms.
     */
    private fun setHideAuthorizationInfoAfterDelay(delay: Int) {
        Handler().postDelayed({
            if (!isAutomaticAnimationCanceled) {
                hideAuthorizerInfoAnimated()
            }
        }, delay * 1000.toLong())
    }

    private fun showAuthorizerInfoAnimated() {
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.set_translate_vertical_up)
        // Made visible before the animation starts so the slide-up is actually seen.
        view.visibility = View.VISIBLE
        view.startAnimation(anim)
    }

    private fun hideAuthorizerInfoAnimated() {

        val anim = AnimationUtils.loadAnimation(view.context, R.anim.set_translate_vertical_down)
        view.startAnimation(anim)

        anim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            // Hidden only when the slide-down ends, so the view stays visible while it moves.
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setHidesOnSwipeDown() {
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downXValue = event.x
                    downYValue = event.y
                }
                MotionEvent.ACTION_UP -> {
                    val currentX = event.x
                    val currentY = event.y
                    // Example: down at (100, 50), up at (110, 200): |dx| 10 < |dy| 150 counts as
                    // vertical, and 50 < 200 means downward, so the panel hides.
                    if (Math.abs(downXValue - currentX) < Math.abs(downYValue - currentY)) {
                        if (downYValue < currentY) {
                            isAutomaticAnimationCanceled = true
                            hideAuthorizerInfoAnimated()
                        }
                    }
                }
            }
            // Consuming every event, including ACTION_DOWN, is what lets the listener receive the
            // later ACTION_UP.
            true
        }
    }
}
