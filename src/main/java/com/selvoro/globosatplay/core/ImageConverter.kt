/*
 * Loads images from a URL into an ImageView through Glide, with four preset option bundles:
 * center-cropped with automatic disk caching, fit-center with an optional placeholder,
 * center-cropped without disk cache, and circle-cropped without disk cache. Each method builds a
 * RequestOptions, may pin a target size, then starts the load. If starting the load throws
 * OutOfMemoryError, the method measures the view and retries once at the view's own size. A second
 * OutOfMemoryError is not caught and reaches the caller.
 */
package com.selvoro.globosatplay.core

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object ImageConverter {
    fun load(context: Context, url
        : String, imageView: ImageView, width: Int?, height: Int?) {
        // Glide's RequestOptions setters change this instance in place, so their return values can
        // be ignored.
        val options = RequestOptions()
        options.centerCrop()
        options.priority(Priority.HIGH)
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        // The size override applies only when both width and height are given; if either is null,
        // Glide sizes the image from the target view.
        if (width != null && height != null) {
            options.override(width, height)
        }
        try {
            Glide.with(context).load(url).apply(options).into(imageView)
        } catch (e: OutOfMemoryError) {
            // Retry with a size taken from the view itself
            imageView.measure(0, 0)
            // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the view's own
            // preferred size rather than one imposed by its parent.
            options.override(imageView.measuredWidth, imageView.measuredHeight)
            Glide.with(context).load(url).apply(options).into(imageView)
        }
    }

    /**
     * Unlike load, this sets no crop and no priority. Width and height default to null, so unless
     * both are passed the size override is skipped.
     */
    fun loadFitCenter(
        context: Context,
        url: String,
        placeholder: Int?,
        imageView: ImageView,
        width: Int? = null,
        height: Int? = null
    ) {
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        if (placeholder != null) {
            options.placeholder(placeholder)
        }

        if (width != null && height != null) {
            options.override(width, height)
        }

        try {
            Glide.with(context).load(url).apply(options).into(imageView)
        } catch (e: OutOfMemoryError) {
            imageView.measure(0, 0)
            options.override(imageView.measuredWidth, imageView.measuredHeight)
            Glide.with(context).load(url).apply(options).into(imageView)
        }
    }

    /**
     * DiskCacheStrategy.NONE keeps this image out of the disk cache, so each load is fetched again
     * or served from memory only.
     */
    fun loadNoCache(context: Context, url
        : String, placeholder: Int?, imageView: ImageView) {
        val options = RequestOptions()
        options.centerCrop()
        options.priority(Priority.HIGH)
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
        if (placeholder != null) {
            options.placeholder(placeholder)
        }

        try {
            Glide.with(context).load(url).apply(options).into(imageView)
        } catch (e: OutOfMemoryError) {
            imageView.measure(0, 0)
            options.override(imageView.measuredWidth, imageView.measuredHeight)
            Glide.with(context).load(url).apply(options).into(imageView)
        }
    }

    /**
     * No size is pinned before the first attempt, so only the retry path sets an explicit size.
     */
    fun loadCircleCrop(
            context: Context, url
            : String,
            placeholder: Int?,
            imageView: ImageView
    ) {
        val options = RequestOptions()

        options.circleCrop()
        options.priority(Priority.HIGH)
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
        if (placeholder != null) {
            options.placeholder(placeholder)
        }

        try {
            Glide.with(context).load(url).apply(options).into(imageView)
        } catch (e: OutOfMemoryError) {
            imageView.measure(0, 0)
            options.override(imageView.measuredWidth, imageView.measuredHeight)
            Glide.with(context).load(url).apply(options).into(imageView)
        }
    }
}
