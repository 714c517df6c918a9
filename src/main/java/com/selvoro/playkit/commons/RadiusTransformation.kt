/*
 * A Picasso transformation that redraws a bitmap as an anti-aliased rounded rectangle, inset by a
 * margin and filled through a clamped shader of the source.
 */
package com.selvoro.playkit.commons

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class RadiusTransformation(private val radius: Float, private val margin: Float = 0f) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Pixels outside the inset rectangle stay transparent; e.g. a 100x100 source with margin 4
        // fills only 4..96.
        canvas.drawRoundRect(margin, margin, source.width - margin, source.height - margin, radius, radius,
            Paint().apply {
                isAntiAlias = true
                shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            })

        // The source is recycled once it has been drawn into the new output.
        if (source != output) {
            source.recycle()
        }

        return output
    }

    /**
     * The key includes both parameters, so Picasso keeps different configurations apart in its
     * cache.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
