/*
 * Provides a text view that shows one fixed, centred, all-caps label. Its init block applies font,
 * background shape, text colour, size, padding and label text from resources. This gives an
 * instance built in code the same look as one inflated from XML through the @JvmOverloads
 * constructors. Callers can then change only the colour with textColor, which returns the view for
 * chaining.
 */
package com.selvoro.playkit.subscribe

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class Subscribe @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatTextView(context, attributeSet, defStyleAttr) {

    fun textColor(resId: Int): Subscribe {
        setTextColor(ContextCompat.getColor(context, resId))
        return this
    }

    /**
     * The superclass constructor has already applied the XML attributes, so build overrides any
     * text, colour or padding set in a layout.
     */
    init {
        build()
    }

    private fun build() {
        typeface = ResourcesCompat.getFont(context, R.font.subscribe_opensans_bold)
        setBackgroundResource(R.drawable.subscribe_shape)
        setTextColor(ContextCompat.getColor(context, R.color.subscribe_text_color))
        // getDimension already returns pixels, so the PX unit stops the size from being scaled a
        // second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.subscribe_text_size_ten)
        )
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.subscribe_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.subscribe_spacings_two),
            context.resources.getDimensionPixelSize(R.dimen.subscribe_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.subscribe_spacings_two)
        )
        text = context.getString(R.string.subscribe_tag)
        // Only the displayed text is upper-cased; the text property keeps the string as loaded.
        isAllCaps = true
        gravity = Gravity.CENTER
    }
}
