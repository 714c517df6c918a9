package com.selvoro.playkit.commons

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayoutTouchEventInterceptor @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onHoldListener: OnHoldListener? =  null

    /**
     * The listener only observes. Returning super leaves interception and delivery to children
     * unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // After ACTION_DOWN this method runs only while a child holds the touch and has not
        // disallowed interception.
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                onHoldListener?.onHold(this)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                onHoldListener?.onRelease(this)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The empty defaults let implementers override only one callback.
     */
    interface OnHoldListener {
        fun onHold(view: View) {}
        fun onRelease(view: View){}
    }
}
