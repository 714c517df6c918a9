/*
 * Loads an image URL into an ImageView with Picasso, without the fade-in, adding a placeholder or
 * transformation only when given.
 */
package com.selvoro.channelnavigation.commons.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

internal fun ImageView.load(url: String?, placeholder: Drawable?, transformation: Transformation? = null) {
    val picasso = Picasso.get()
    // Empty URLs become null, so Picasso makes no request and only shows the placeholder.
    val responseLoad = picasso.load(if (url.isNullOrEmpty()) null else url).noFade()

    placeholder?.let {
        responseLoad.placeholder(it)
    }

    transformation?.let {
        responseLoad.transform(it)
    }

    responseLoad.into(this)
}
