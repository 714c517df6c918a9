/*
 * Custom layout for the seek preview: a time label and a thumbnail inside a container that slides
 * along the seek bar. updateSeekPreview turns a percentage into a video time, places the container
 * within the background width, and forwards the time to a ThumbseekControl. setVideoInfo must run
 * before any thumbnail appears, because it creates that control and makes the image visible.
 * setDvrAvailable only affects an existing control, and every constructor starts the view GONE.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval
import kotlin.math.max
import kotlin.math.min

class ThumbseekView : RelativeLayout {
    /**
     * These lazy lookups run on first use, after a constructor has inflated the layout into this
     * view.
     */
    private val seekTimeView: TextView by lazy {
        findViewById<TextView>(R.id.seek_time)
    }

    private val thumbImageViewRef: ImageView by lazy {
        findViewById<ImageView>(R.id.thumb_image_view)
    }

    private val thumbSeekContainerRef: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.thumb_seek_container)
    }

    var thumbseekControl: ThumbseekControl? = null

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.thumbseek_view, this)
        visibility = GONE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.thumbseek_view, this)
        visibility = GONE
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.thumbseek_view, this)
        visibility = GONE
    }

    private fun updateSeekTime(percentage: Double, totalVideoDuration: Double): Double {
        // Example: 25 percent of a 600 duration gives 150. The label is set before the value is
        // returned.
        val seekTime = (percentage / 100f) * totalVideoDuration
        seekTimeView.text = seekTime.asTimeInterval()
        return seekTime
    }

    /**
     * Centres the container on the bar end, then clamps it into the range from 0 to background
     * width minus container width. Example: with a container of 160 and a background of 1000, bar
     * 100 gives 20 and bar 980 is clamped to 840. A container wider than the background yields 0.
     */
    private fun computeSeekX(positionBarWidth: Int, backgroundViewWidth: Int): Float {
        val thumbSeekWidth = this.thumbSeekWidth
        val seekPosition = positionBarWidth - (thumbSeekWidth / 2)
        val thisViewWidth: Float = backgroundViewWidth.toFloat()
        val maxRightValue = thisViewWidth - thumbSeekWidth
        var seekTimePosition: Float = min(seekPosition.toFloat(), maxRightValue)
        seekTimePosition = max(seekTimePosition, 0f)
        return seekTimePosition
    }

    private val thumbSeekWidth: Int
        private get() {
            // Falls back to the dimension resource while the container has no laid-out width.
            val width: Int = if (thumbSeekContainerRef.width > 0) {
                thumbSeekContainerRef.width
            } else {
                resources.getDimension(R.dimen.thumbseek_container_width).toInt()
            }
            return width
        }

    /**
     * The container moves even when no thumbnail can be shown; a missing control or playback only
     * hides the image.
     */
    private fun updateThumbnail(videoTime: Double, playback: Playback?, seekTimePosition: Float) {
        thumbSeekContainerRef.x = seekTimePosition
        thumbseekControl?.let { control ->
            playback?.let {
                // The video time is truncated to an Int before it reaches the provider.
                control.updateThumb(videoTime.toInt(), it, thumbImageViewRef, seekTimeView)
            } ?: run {
                hideThumbImage()
            }
        } ?: run {
            hideThumbImage()
        }
    }

    private fun hideThumbImage() {
        thumbImageViewRef.visibility = GONE
    }

    fun updateSeekPreview(percentage: Double, core: Core, positionBarWidth: Int, backgroundViewWidth: Int) {
        // Without an active playback, neither the label nor the position changes.
        core.activePlayback?.let {
            val videoTime = updateSeekTime(percentage, it.duration)
            val seekX = computeSeekX(positionBarWidth, backgroundViewWidth)
            updateThumbnail(videoTime, it, seekX)
        }
    }

    fun setVideoInfo(videoInfo: VideoInfo) {
        // Each call builds a new control, so an earlier DVR setting reverts to the VOD provider
        // until setDvrAvailable is called again.
        val control = ThumbseekControl(context)
        control.setVideoInfo(videoInfo)
        thumbseekControl = control
        // Clears the previous thumbnail so a stale image is not shown for the new video.
        thumbImageViewRef.setImageResource(android.R.color.transparent)
        thumbImageViewRef.visibility = VISIBLE
    }

    fun setDvrAvailable(isDvrAvailable: Boolean) {
        thumbseekControl?.setDvr(isDvrAvailable)
    }
}
