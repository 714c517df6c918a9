/*
 * A Picasso transformation that picks a window in the source bitmap with the target's aspect ratio
 * and returns only that region, without scaling it. The gravities decide which part of the surplus
 * is cut away, and the key keeps each parameter set apart in Picasso's cache.
 */
package com.selvoro.epga2.util

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Cuts the image to the aspect of width x height, keeping the side that the gravities name. A
 * size of 0 takes the image's own.
 */
internal class CropTransformation(
    private val width: Int,
    private val height: Int,
    private val gravityHorizontal: GravityHorizontal,
    private val gravityVertical: GravityVertical
) : Transformation {

    enum class GravityHorizontal { LEFT, CENTER, RIGHT }

    enum class GravityVertical { TOP, CENTER, BOTTOM }

    override fun transform(source: Bitmap): Bitmap {
        val targetWidth = if (width > 0) width else source.width
        val targetHeight = if (height > 0) height else source.height
        // The larger ratio fixes the window. Source 1000x500 with target 400x400 gives scale
        // max(0.4, 0.8) = 0.8 and a window of min(1000, 500) by min(500, 500), that is 500x500.
        // CENTER then puts left at 250.
        val scale = maxOf(targetWidth / source.width.toFloat(), targetHeight / source.height.toFloat())
        val cropWidth = minOf(source.width, (targetWidth / scale).toInt()).coerceAtLeast(1)
        val cropHeight = minOf(source.height, (targetHeight / scale).toInt()).coerceAtLeast(1)
        val left = when (gravityHorizontal) {
            GravityHorizontal.LEFT -> 0
            GravityHorizontal.CENTER -> (source.width - cropWidth) / 2
            GravityHorizontal.RIGHT -> source.width - cropWidth
        }
        val top = when (gravityVertical) {
            GravityVertical.TOP -> 0
            GravityVertical.CENTER -> (source.height - cropHeight) / 2
            GravityVertical.BOTTOM -> source.height - cropHeight
        }
        val result = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight)
        // createBitmap can return the source itself when the window covers all of it. Picasso
        // expects the source to be recycled only when a different bitmap is returned.
        if (result != source) source.recycle()
        return result
    }

    /**
     * The key names every parameter, so differently cropped versions of one image are cached
     * separately.
     */
    override fun key(): String = "CropTransformation($width,$height,$gravityHorizontal,$gravityVertical)"
}
