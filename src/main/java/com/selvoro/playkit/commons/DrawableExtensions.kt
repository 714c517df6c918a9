/*
 * Applies the color resource as an SRC_ATOP filter to this drawable itself and returns it for
 * chaining.
 */
package com.selvoro.playkit.commons

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun Drawable.tint(context: Context, color: Int): Drawable {
    this.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
    return this
}
