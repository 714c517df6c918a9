/*
 * Draws a fixed subscribers badge: white, bold, centered, all-caps text on the subscriber
 * background, with the same font, size and padding as the other label views. Everything is set in
 * build from init, after the XML attributes are applied, so those settings do not survive.
 */
package com.selvoro.globosatplay.playground.label.subscriber

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selvoro.globosatplay.playground.R

class LabelSubscriberLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
         build()
    }

    private fun build() {
        typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
        setBackgroundResource(R.drawable.shape_subscriber)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_ten))
        // Left and right use spacings_six, top and bottom use spacings_two, each rounded to whole
        // pixels by getDimensionPixelSize.
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.spacings_two),
            context.resources.getDimensionPixelSize(R.dimen.spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.spacings_two))
        text = context.getString(R.string.subscribers)
        isAllCaps = true
        gravity = Gravity.CENTER
    }
}
