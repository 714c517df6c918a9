/*
 * Holds the current video info and one thumbnail provider, VOD by default, and forwards preview
 * updates to it. updateThumb sets the provider's position before formatPosition reads it, so the
 * label matches the requested position. setDvr always replaces the provider with a new instance,
 * dropping the old one's state.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.components.Playback

class ThumbseekControl(
    private val context: Context?
) {
    private var videoInfo: VideoInfo? = null

    private var template : ThumbSeekProvider = VodThumbSeekProvider(context)

    fun setVideoInfo(videoInfo: VideoInfo?) {
        this.videoInfo = videoInfo
    }

    fun updateThumb(position: Int?, playback: Playback?, imageView: ImageView, timeView: TextView?) {
        template.showThumbForPosition(position, playback, imageView, videoInfo)

        // A null position still requests a thumbnail but leaves the provider's position and the
        // time label untouched.
        position?.let {
            template.position = position.toDouble()
            timeView?.let { it.text = template.formatPosition(playback) }
        }
    }

    fun setDvr(dvr: Boolean) {
        template = if (dvr) {
            DvrThumbseek(context)
        } else {
            VodThumbSeekProvider(context)
        }

    }
}
