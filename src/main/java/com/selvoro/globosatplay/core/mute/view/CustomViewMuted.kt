/*
 * A ConstraintLayout that fills itself with the muted layout when built and switches between
 * VISIBLE and GONE.
 */
package com.selvoro.globosatplay.core.mute.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.globosatplay.core.R

class CustomViewMuted @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated views directly inside this view.
        inflate(context, R.layout.custom_view_muted, this)
    }

    fun showView() {
        this.visibility = View.VISIBLE
    }

    fun hideView() {
        this.visibility = View.GONE
    }
}
