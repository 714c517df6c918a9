/*
 * Returns an ImageView's animated vector drawable as Animatable, using the compat class below
 * Android 7.0 and the platform class from then on.
 */
package br.com.alsavel.android.vsp.presentation.android.utils

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import android.widget.ImageView

object AnimatorVectorSupport {

    fun getDrawable(image: ImageView): Animatable? {
        return when {
            // A drawable of any other type throws on the cast.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N ->
                image.drawable as AnimatedVectorDrawableCompat

            else -> image.drawable as AnimatedVectorDrawable
        }
    }
}
