/*
 * A Picasso transformation that crops an image to its centred square and paints that square as an
 * anti-aliased circle on a new bitmap. The corners are left unpainted.
 */
package com.selvoro.playkit.commons

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransformation : Transformation {
    override fun transform(source: Bitmap?): Bitmap? {
        if (source == null) return null
        // For 300x200, size is 200, x is 50 and y is 0, so equal margins are trimmed from the
        // longer side.
        val size = minOf(source.width, source.height)

        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // The source is recycled only when a new bitmap was cut from it. A square source may come
        // back as the same object.
        if (squaredBitmap != source) source.recycle()

        // Uses ARGB_8888 when the source reports no config.
        val bitmap = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // The square is no longer needed once the circle is drawn. By this point the source is
        // either recycled or is this same bitmap.
        squaredBitmap.recycle()
        return bitmap
    }

    /**
     * Picasso uses this key when caching transformed results.
     */
    override fun key(): String {
        return "rounded"
    }
}
