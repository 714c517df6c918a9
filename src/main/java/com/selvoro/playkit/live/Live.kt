/*
 * A fixed text tag with a bold font, an alert background, white all-caps text and the live string
 * resource, all applied once at construction.
 */
package com.selvoro.playkit.live

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class Live @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    init {
        // Styling runs from init, after the parent constructor, so text, colour, size, padding and
        // background set here replace any given through XML attributes.
        build()
    }

    private fun build() {
        typeface = ResourcesCompat.getFont(context, R.font.playkit_opensans_bold)
        setBackgroundResource(R.drawable.playkit_tag_alert)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        // getDimension returns pixels, so the size is set in PX to avoid scaling it again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.playkit_text_size_ten))
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_two),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_two)
        )
        text = context.getString(R.string.live)
        isAllCaps = true
        gravity = Gravity.CENTER
    }
}
