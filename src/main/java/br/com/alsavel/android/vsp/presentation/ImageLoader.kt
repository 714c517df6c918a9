/*
 * Loads remote images into ImageView instances through Glide with preset scaling, caching and
 * priority, or warms the cache for a URL and reports the outcome through ImageLoaderCallback. Each
 * display method builds a RequestOptions, adds a placeholder only when a resource id is given and
 * a size override only when both dimensions are given, then starts a request bound to the given
 * Context. Both center-crop overloads end in the options-taking loadCenterCrop, while the circular
 * and fit-center methods start their own request. The object keeps no state, so calls may come in
 * any order.
 */
package br.com.alsavel.android.vsp.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

object ImageLoader {

    /**
     * Center-crops the image to fill the view; with no override set, Glide sizes the image from
     * the view itself.
     */
    fun loadCenterCrop(
        context: Context,
        url: String,
        @DrawableRes placeholder: Int?,
        imageView: ImageView
    ) {
        // RESOURCE caches the decoded, transformed image on disk, so a later request with the same
        // URL and transformations skips both download and decoding.
        val options = RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        placeholder?.let {
            options.placeholder(placeholder)
        }

        loadCenterCrop(url, options, context, imageView)
    }

    fun loadCenterCrop(
        context: Context,
        url: String,
        @DrawableRes placeholder: Int?,
        imageView: ImageView,
        width: Int?,
        height: Int?
    ) {
        val options = RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        // The override applies only when both sizes are given; width 200 with a null height falls
        // back to the view's own size.
        if (width != null && height != null) {
            options.override(width, height)
        }

        placeholder?.let {
            options.placeholder(placeholder)
        }

        loadCenterCrop(url, options, context, imageView)
    }

    /**
     * Shared final step of both center-crop overloads; Glide.with ties the request to the
     * Context's lifecycle.
     */
    fun loadCenterCrop(url: String, options: RequestOptions, context: Context, target: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(target)
    }

    fun loadCircular(
        context: Context,
        url: String,
        @DrawableRes placeholder: Int?,
        imageView: ImageView
    ) {
        // fitCenter then circleCrop, at LOW priority so these loads yield to normal-priority
        // requests.
        val options = RequestOptions()
            .fitCenter()
            .circleCrop()
            .priority(Priority.LOW)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        placeholder?.let {
            options.placeholder(placeholder)
        }

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    fun loadFitCenter(
        context: Context,
        url: String,
        @DrawableRes placeholder: Int?,
        imageView: ImageView,
        width: Int? = null,
        height: Int? = null
    ) {
        val options = RequestOptions()
            .fitCenter()
            .priority(Priority.LOW)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        if (width != null && height != null) {
            options.override(width, height)
        }

        placeholder?.let {
            options.placeholder(placeholder)
        }

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * Fetches the URL into Glide's cache without any view by calling preload, and reports through
     * the callback; a ready but null resource counts as a failure.
     */
    fun load(context: Context, url: String, callback: ImageLoaderCallback) {
        Glide.with(context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if(resource != null) {
                        callback.onSuccess(resource)
                    } else {
                        callback.onFailure()
                    }
                    // Returning false lets Glide go on with its normal handling instead of
                    // treating the event as consumed.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    callback.onFailure()
                    return false
                }

            })
            .preload()
    }

    interface ImageLoaderCallback{
        fun onSuccess(drawable: Drawable)
        fun onFailure()

    }
}
