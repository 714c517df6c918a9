/*
 * Shows a small badge that always displays the now string resource. It uses a semibold font, the
 * alert tag background, white text, fixed size and padding, all caps and centered gravity.
 */
package com.selvoro.playkit.now

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class Now: AppCompatTextView {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * The one- and two-argument constructors both chain here, so build runs on every construction
     * path and overrides any matching XML attributes the superclass applied.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        build()
    }

    private fun build() {
        typeface = ResourcesCompat.getFont(context, R.font.playkit_opensans_semibold)
        setBackgroundResource(R.drawable.playkit_tag_alert)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit would
        // convert the value twice.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.playkit_text_size_ten)
        )
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_two),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_six),
            context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_two)
        )
        text = context.getString(R.string.now)
        isAllCaps = true
        gravity = Gravity.CENTER
    }
}
