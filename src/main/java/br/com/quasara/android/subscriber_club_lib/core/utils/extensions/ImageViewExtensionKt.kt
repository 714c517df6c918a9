/*
 * Loads an image from a possibly null URL into the view with Glide, showing badge_loading
 * meanwhile; dontTransform skips Glide's default scaling transformation.
 */
@file:JvmName("ImageViewExtensionKt")

package br.com.quasara.android.subscriber_club_lib.core.utils.extensions

import android.widget.ImageView
import br.com.quasara.android.subscriber_club_lib.R
import com.bumptech.glide.Glide

fun ImageView.loadUrl(url: String?) {
    Glide.with(context)
        .load(url)
        .placeholder(R.drawable.badge_loading)
        .dontTransform()
        .into(this)
}
