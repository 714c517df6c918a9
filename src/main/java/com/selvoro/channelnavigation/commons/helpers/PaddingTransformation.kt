/*
 * Picasso transformation that returns the bitmap unchanged and only sets the target ImageView's
 * padding from the image's shape.
 */
package com.selvoro.channelnavigation.commons.helpers

import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.Transformation
import kotlin.math.roundToInt

internal class PaddingTransformation(val padding: Int, val imageView: ImageView) : Transformation {
    override fun transform(source: Bitmap?): Bitmap? {
        source?.run {
            val aspectRatio = width.toFloat() / height
            // Posted because transform runs off the main thread. A ratio rounding below 2, like
            // 250x200 at 1.25, gets padding; 300x200 at 1.5 rounds to 2 and gets none.
            imageView.post {
                if (aspectRatio.roundToInt() < 2) {
                    imageView.setPadding(padding, padding, padding, padding)
                } else {
                    imageView.setPadding(0, 0, 0, 0)
                }
            }
        }
        return source
    }

    override fun key(): String {
        return System.currentTimeMillis().toString()
    }
}
