/*
 * Loads images through Glide with fit-center scaling, optionally circle-cropped, and with an
 * optional placeholder. Unlike ImageConverter, it sets no cache strategy, priority or size, and it
 * does not catch OutOfMemoryError.
 */
package com.selvoro.globosatplay.core

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    fun loadCircular(context: Context, url: String, imageView: ImageView, placeholder: Int? = null) {
        val options = RequestOptions()
            .fitCenter()
            .circleCrop().apply {
                // Inside apply, placeholder(it) calls RequestOptions.placeholder rather than the
                // parameter; when the parameter is null, no placeholder is set.
                placeholder?.let { placeholder(it) }
            }

        Glide.with(context).load(url).apply(options).into(imageView)
    }

    fun load(context: Context, url: String, placeholder: Int?, imageView: ImageView) {
        val options = RequestOptions()
            .fitCenter()
            .apply {
                placeholder?.let { placeholder(it) }
            }
        Glide.with(context).load(url).apply(options).into(imageView)
    }
}
