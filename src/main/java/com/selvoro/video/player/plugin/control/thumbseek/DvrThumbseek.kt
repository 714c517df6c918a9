/*
 * Thumbnail provider for DVR playback. It builds snapshot URLs from a live-thumb base URL and a
 * token, keyed by a moment rounded down to a multiple of ten. showThumbForPosition must run before
 * formatPosition because it sets baseUrl, thumbView and duration, which the other methods read.
 * formatPosition labels the preview with its distance from the playback duration. Image results
 * come back through setupThumbImage, which applies the bitmap or clears the thumb.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.graphics.Bitmap
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.util.isTelevision
import com.selvoro.video.player.util.Environment
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.floor

class DvrThumbseek(context: Context?) : ThumbSeekProvider(context) {
    companion object : NamedType {
        private val TAG = "DVRThumbseek"
        override val name: String
            get() = TAG
    }

    private var baseUrl: String? = null

    private var duration: Double = 0.0
    /**
     * Integer division truncates before floor runs. Example: 1234 becomes 123, then 1230. Negative
     * values round toward zero, so -15 gives -10.
     */
    private fun roundToTenSeconds(l: Long): Long {
        return (floor((l / 10).toDouble()) * 10).toLong()
    }

    private fun loadThumbAt(position: Int, time: Long, videoInfo: VideoInfo?) {
        // Adds the preview offset to the playback's current date. Example: position 25 and time
        // 1000 give 1025, which rounds to 1020.
        val thumbMoment = roundToTenSeconds(position + time)
        PlayerLogger.debug(TAG, "Thumb for seconds -> $thumbMoment")
        loadFullImageFromUrl(videoInfo, thumbMoment.toString())
    }

    /**
     * Returns null when there is no video info; baseUrl holds whatever the last
     * showThumbForPosition call set.
     */
    override fun buildThumbUrl(videoInfo: VideoInfo?, thumbMoment: String): String? {
        return videoInfo?.let {
            "$baseUrl/${it.resourceMetadata?.token}/snapshot/172/97/?utc=$thumbMoment"
        }
    }

    /**
     * Ignores both arguments, so every target reports back to this provider with a null request
     * name and position.
     */
    override fun buildThumb(minute: String, position: Int?): ThumbseekTarget {
        return ThumbseekTarget(this)
    }

    override fun formatPosition(playback: Playback?): String {
        val isLive = playback?.options?.get(PlayerOption.IS_LIVE_CONTENT.value) as? Boolean ?: false
        // The absolute distance between the preview position and the playback duration, as a time
        // string. From here on, the local string shadows the duration field.
        val duration = abs(this.position - this.duration).asTimeInterval()
        val resources = context?.resources
        val stringBuilder = StringBuilder()
        // The prefix depends on the device type: a television gets a text prefix, and other
        // devices get a minus sign.
        val stringRes = if (isTelevision(context)) {
            "Há "
        } else {
            "-"
        }
        stringBuilder.append(stringRes)
        val formatted = stringBuilder.append(duration).toString()
        // The comparison uses the unprefixed interval. When it reads 00:00, the live or watch-now
        // label replaces the time, and missing resources yield an empty string.
        return if (duration == "00:00") {
            (if (isLive) resources?.getString(R.string.thumb_seek_live)
            else resources?.getString(R.string.thumb_seek_watch_now)) ?: ""
        } else {
            formatted
        }
    }

    override fun showThumbForPosition(position: Int?, playback: Playback?, imageView: ImageView, videoInfo: VideoInfo?) {
        playback?.let {
            baseUrl = Environment.fromOptions(it.options).liveThumb
            thumbView = imageView
            // A null position or currentDate counts as 0. The duration field is updated only after
            // the load starts.
            loadThumbAt(position ?: 0, playback.currentDate ?: 0, videoInfo)
            this.duration = playback.duration
        }
    }

    override fun setupThumbImage(position: Int?, minute: String?, bitmap: Bitmap?) {
        // A null bitmap clears the thumb rather than leaving the previous image in place.
        bitmap?.let {
            applyBitmap(it)
        } ?: run {
            clearThumb()
        }
    }
}
