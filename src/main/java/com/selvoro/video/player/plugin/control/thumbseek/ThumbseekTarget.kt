/*
 * Picasso target that returns each loaded bitmap to its provider's setupThumbImage, together with
 * the request name and position it was built with. On failure it calls setupThumbImage with no
 * arguments, and both paths log under the DVR tag.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.selvoro.video.player.logging.PlayerLogger
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ThumbseekTarget(
    private val thumbseekTemplate: ThumbSeekProvider,
    private val requestName: String? = null,
    private val position: Int? = null
) : Target {
    override fun onBitmapFailed(exception: Exception, drawable: Drawable?) {
        thumbseekTemplate.setupThumbImage()
        PlayerLogger.debug(DvrThumbseek.name, "Couldn't stream image.")
    }

    /**
     * Nothing is shown while the image loads.
     */
    override fun onPrepareLoad(drawable: Drawable?) {
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        thumbseekTemplate.setupThumbImage(position, requestName, bitmap)
        PlayerLogger.debug(DvrThumbseek.name, "Sent ${DvrThumbseek.name} request.")
    }
}
