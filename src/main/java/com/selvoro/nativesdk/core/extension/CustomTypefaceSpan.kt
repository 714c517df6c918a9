package com.selvoro.nativesdk.core.extension

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws its span in the given typeface; a null typeface leaves the text as it is. */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
    }

    override fun updateMeasureState(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
    }
}
