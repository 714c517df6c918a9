/*
 * Draws a fixed live badge: a bold, white, centered, all-caps text view whose look comes only from
 * app resources. The constructor runs build once, after the superclass has read the XML
 * attributes, so any text, padding, background or color set there is replaced by these values.
 */
package com.selvoro.globosatplay.playground.label.live

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selvoro.globosatplay.playground.R

class LabelLiveLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        build()
    }

    fun build() {
        typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
        setBackgroundResource(R.drawable.shape_subscriber)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        // getDimension already returns pixels, so the unit is PX; the default sp unit would scale
        // the size a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_ten))
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.spacings_two),
            context.resources.getDimensionPixelSize(R.dimen.spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.spacings_two))
        text = context.getString(R.string.live)
        isAllCaps = true
        gravity = Gravity.CENTER
    }
}
