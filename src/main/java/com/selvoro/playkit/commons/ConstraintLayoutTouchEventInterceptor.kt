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
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every event of a touch that this layout takes passes here, also when no child holds it
        // or a child has disallowed interception.
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                onHoldListener?.onHold(this)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                onHoldListener?.onRelease(this)
            }
        }
        return super.dispatchTouchEvent(ev).also { handled ->
            // A press that nothing here takes gets no further events, so it is released at once.
            if (!handled && ev?.action == MotionEvent.ACTION_DOWN) onHoldListener?.onRelease(this)
        }
    }

    /**
     * The empty defaults let implementers override only one callback.
     */
    interface OnHoldListener {
        fun onHold(view: View) {}
        fun onRelease(view: View){}
    }
}
