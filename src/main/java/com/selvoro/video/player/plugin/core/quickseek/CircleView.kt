/*
 * Draws a filled circle whose radius equals the view's height, placed against the left or right
 * edge by orientation. When the view is inflated from XML, orientation comes from the circleview
 * styleable attribute.
 */
package com.selvoro.video.player.plugin.core.quickseek

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.selvoro.video.player.R
import io.meltaria.player.extensions.inRoundedPixels
import io.meltaria.player.extensions.toColor

class CircleView : View {

    /**
     * The code-only constructor leaves this at -1, so onDraw throws unless the caller sets it to 0
     * or 1 first.
     */
    var orientation = -1

    private val paint by lazy { Paint() }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.circleview, 0, 0)
        orientation = typedArray?.getInt(R.styleable.circleview_orientation, 0) ?: 0
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = height
        paint.color = R.color.background_circle_color.toColor()
        val quickSeekMargin = R.dimen.quick_seek_margin.inRoundedPixels()

        when (orientation) {
            // Example: with height 100 and margin 16, the centre is at (116, 50) with radius 100,
            // so the circle extends past the view's top and bottom.
            0 -> canvas.drawCircle(quickSeekMargin + radius.toFloat(), height / 2.toFloat(), radius.toFloat(), paint)
            1 -> canvas.drawCircle(width - radius.toFloat() - quickSeekMargin, height / 2.toFloat(), radius.toFloat(), paint)
            else -> throw RuntimeException("Orientation not defined")
        }
    }

}
