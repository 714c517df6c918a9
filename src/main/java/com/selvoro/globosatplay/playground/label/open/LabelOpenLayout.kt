/*
 * Draws a fixed open badge as a bold, centered, all-caps text view with its own background and
 * text color resources. The styling runs from the init block after the superclass has read the XML
 * attributes, so those attributes are overwritten.
 */
package com.selvoro.globosatplay.playground.label.open

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selvoro.globosatplay.playground.R

class LabelOpenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        build()
    }

    /**
     * Private, so the styling runs only once, from init.
     */
    private fun  build() {
        typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
        setBackgroundResource(R.drawable.shape_open)
        setTextColor(ContextCompat.getColor(context, R.color.text_open_color))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_ten))
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.spacings_two),
            context.resources.getDimensionPixelSize(R.dimen.spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.spacings_two))
        // isAllCaps changes only how the text is shown, so the string resource keeps its own
        // casing.
        text = context.getString(R.string.open)
        isAllCaps = true
        gravity = Gravity.CENTER
    }
}
