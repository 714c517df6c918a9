/*
 * Base for providers that show a seek-preview thumbnail in an ImageView. Subclasses supply the
 * image URL, the download target and the cropping; this class downloads with Picasso and applies
 * the result as a rounded drawable. thumbView must be set before an image arrives, because
 * applyBitmap, setThumbDrawable and clearThumb act only on it and do nothing while it is null.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.container.VideoInfo
import com.squareup.picasso.Picasso

import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.inPixels

abstract class ThumbSeekProvider(val context: Context?) {

    abstract fun buildThumbUrl(videoInfo: VideoInfo?, thumbMoment: String): String?

    abstract fun buildThumb(minute: String, position: Int?): ThumbseekTarget

    abstract fun formatPosition(playback: Playback?): String

    abstract fun showThumbForPosition(positionInSeconds: Int?, playback: Playback?, imageView: ImageView, videoInfo: VideoInfo?)

    internal var thumbView: ImageView? = null
    internal var position: Double = 0.0

    /**
     * Holds the target handed to Picasso. Picasso keeps targets only weakly, so without this
     * reference a pending download could lose its target.
     */
    private var thumbTarget: ThumbseekTarget? = null

    internal abstract fun setupThumbImage(position: Int? = null, minute: String? = null, bitmap: Bitmap? = null)

    protected fun applyBitmap(bitmap: Bitmap) {
        val res = context?.resources
        // With no context there are no resources, so the bitmap is dropped and the view keeps its
        // previous image.
        res?.let {
            val thmbDrawable = RoundedBitmapDrawableFactory.create(it, bitmap)
            thmbDrawable.cornerRadius = R.dimen.thumb_view_corner_radius.inPixels().toFloat()
            setThumbDrawable(thmbDrawable)
        }
    }

    protected fun setThumbDrawable(thumb: RoundedBitmapDrawable) {
        thumbView?.setImageDrawable(thumb)
    }

    protected fun loadFullImageFromUrl(videoInfo: VideoInfo?, minute: String, position: Int? = null) {
        // A null URL skips the load entirely, leaving the previous target and image in place.
        buildThumbUrl(videoInfo, minute)?.let {
            val target = buildThumb(minute, position)
            thumbTarget = target
            Picasso.get().load(it).into(target)
        }
    }

    protected fun clearThumb() {
        thumbView?.setImageResource(android.R.color.transparent)
    }
}
