/*
 * A Picasso transformation that scales a bitmap to the drawable's intrinsic height, halved for
 * very wide images, while keeping the source aspect ratio.
 */
package com.selvoro.playkit.commons

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.Transformation

import kotlin.math.roundToInt

class ResizeTransformation(private val drawable: Drawable?) : Transformation {
    /**
     * Returned as the cache key, so callers can vary it per configuration.
     */
    var dynamicKey: String = "ResizeTransformation"

    override fun transform(source: Bitmap?): Bitmap? {
        return source?.let { src ->
            val height = drawable?.intrinsicHeight ?: 0
            // A null drawable or a non-positive height returns the source unchanged.
            if (height <= 0) {
                return src
            }

            val aspectRatio = src.width.toFloat() / src.height.toFloat()
            // The ratio is rounded first: a 500x200 source gives 2.5, which rounds to 3, so the
            // height is halved, and a drawable height of 100 yields 125x50.
            val heightFactor = if (aspectRatio.roundToInt() > 2) 2 else 1

            val adjustedHeight = height / heightFactor
            val newWidth = (aspectRatio * adjustedHeight).toInt()
            val newHeight = adjustedHeight

            return Bitmap.createScaledBitmap(src, newWidth, newHeight, true).also {
                if (src != it) {
                    src.recycle()
                }
            }
        }
    }

    override fun key(): String {
        return dynamicKey
    }
}
