/*
 * Loads images into an ImageView with Picasso. An empty url is treated like null, and a given
 * placeholder serves for both loading and error. load scales down to the view's current height.
 * loadWithTopCrop crops to the view's width and the preview height, anchored top right.
 */
package com.selvoro.epga2.util.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.selvoro.epga2.R
import com.selvoro.epga2.util.CropTransformation
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

internal fun ImageView.load(url: String?, placeholder: Drawable?) {
    Picasso.get().load(url?.takeIf { it.isNotEmpty() }).apply {
        if (placeholder != null) {
            this.placeholder(placeholder)
            error(placeholder)
        }
        // The height is 0 before layout, and then no resize happens. A width of 0 keeps the aspect
        // ratio, and onlyScaleDown leaves smaller images at their own size.
        if (height > 0) {
            resize(0, height)
            onlyScaleDown()
        }
    }.into(this)
}

/**
 * The crop width is the view's width at the time of the call, and the crop height is the preview
 * dimension rounded to whole pixels.
 */
internal fun ImageView.loadWithTopCrop(url: String?, placeholder: Drawable?) {
    Picasso.get().load(url?.takeIf { it.isNotEmpty() }).apply {
        if (placeholder != null) {
            this.placeholder(placeholder)
            error(placeholder)
        }
    }.transform(
        CropTransformation(
            width,
            resources.getDimension(R.dimen.epga2_program_preview_height).roundToInt(),
            CropTransformation.GravityHorizontal.RIGHT,
            CropTransformation.GravityVertical.TOP
        )
    ).into(this)
}
