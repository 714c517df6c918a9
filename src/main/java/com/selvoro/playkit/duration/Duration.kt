/*
 * Displays a duration string as a small, centered, non-clickable tag, with all of its styling set
 * in code during construction. A caller sets the text with duration() and then calls build(),
 * which shows the value or hides the view when it is null or empty. The value is kept in a private
 * field and saved in a Bundle with the parent's state; on restore, build() runs again so the view
 * matches the restored value.
 */
package com.selvoro.playkit.duration

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.visible

class Duration @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * Pending text; setting it changes nothing on screen until build() runs.
     */
    private var duration: String? = null

    init {
        typeface = ResourcesCompat.getFont(context, R.font.playkit_opensans_regular)
        isClickable = false
        isFocusable = false
        gravity = Gravity.CENTER
        minWidth = resources.getDimensionPixelSize(R.dimen.playkit_spacings_fifty)
        setBackgroundResource(R.drawable.playkit_tag_info)
        setTextColor(ContextCompat.getColor(context, R.color.playkit_silver_gray))
        // getDimension already returns pixels, so the unit is PX; passing it as SP would scale the
        // size a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.playkit_text_size_twelve))
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_four)
        )
    }

    override fun onSaveInstanceState(): Parcelable? {
        val instanceState = super.onSaveInstanceState()
        // Wraps the parent's state and the duration under two keys, which onRestoreInstanceState
        // unpacks again.
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, instanceState)
            putString(INSTANCE_STATE_DURATION, duration)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        bundle?.run {
            duration = getString(INSTANCE_STATE_DURATION)
        }
        // The parent gets back only its own nested state, then build() reapplies text and
        // visibility from the restored value.
        super.onRestoreInstanceState(bundle?.getParcelable(INSTANCE_STATE_KEY))
        build()
    }

    fun duration(duration: String?) = apply {
        this.duration = duration
    }

    fun build() {
        // An empty string takes the same path as null and calls gone().
        if (!duration.isNullOrEmpty()) {
            text = duration
            visible()
        } else {
            gone()
        }
    }

    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_DURATION = "instanceStateDuration"
    }
}
