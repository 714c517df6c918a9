package com.selvoro.playkit.commons

import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Shifts the text baseline by a fraction of the ascent, depending on the device type.
 */
class CenterAlignmentSpan(context: Context) : MetricAffectingSpan() {

    /**
     * Devices that are neither smartphone nor tablet use 0.5.
     */
    private var ratio =  when {
                            context.isSmartPhone() -> 0.2
                            context.isTablet() -> 0.3
                            else -> 0.5
                            }

    override fun updateMeasureState(paint: TextPaint) {
        // The ascent is negative, so the baseline moves up. For example, ascent -40 with ratio 0.2
        // adds -8.
        paint.baselineShift += ((paint.ascent() * ratio).toInt())
    }

    override fun updateDrawState(paint: TextPaint?) {
        paint?.run {
            baselineShift += ((ascent() * ratio ).toInt())
        }
    }
}
