/*
 * Turns a touch on the stripe into a swipe-down callback by comparing where the finger went down
 * and where it lifted.
 */
package com.selvoro.globosatplay.authentication.provider.stripe.view

import android.view.MotionEvent
import android.view.View
import com.selvoro.globosatplay.authentication.provider.stripe.SwipeDownListener
import kotlin.math.abs

class SwipeDownCalculator(
    private val listener: SwipeDownListener
) : View.OnTouchListener {
    private var downYValue = 0f
    private var downXValue = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downXValue = event.x
                downYValue = event.y
            }
            MotionEvent.ACTION_UP -> {
                val newX = event.x
                val newY = event.y
                // Only mostly vertical moves count. For example, down at (10,10) and up at (15,60)
                // gives 5 < 50, and 10 < 60 shows the finger moved down, so onSwipeDown fires.
                if (abs(downXValue - newX) < abs(downYValue - newY)) {
                    if (downYValue < newY) {
                        listener.onSwipeDown()
                    }
                }
            }
            else -> {
                // no-op
            }
        }

        // Consumes every event so that ACTION_UP keeps arriving after ACTION_DOWN.
        return true
    }
}
