/*
 * Shows seek previews for on-demand video from one sprite image per minute of playback, cut into
 * 96-pixel-high tiles of five seconds each. showThumbForPosition ignores moves within the same
 * tile. setThumb either downloads the sprite for a new minute or reuses the cached one.
 * setupThumbImage then caches that sprite and crops the tile onto thumbView. A null bitmap resets
 * the cache, so the next position loads again.
 */
package com.selvoro.video.player.plugin.control.thumbseek

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.plugin.container.VideoInfo

import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval

class VodThumbSeekProvider(context: Context?) : ThumbSeekProvider(context) {

    private var currentThumbSprite: Bitmap? = null
    private var currentThumbMoment: String? = null
    private var lastPosition: Int? = null

    // Index of the 5-second tile inside the sprite of the current minute
    private fun getTileOffSet(position: Int): Int {
        val seconds = position % 60
        return seconds / 5
    }

    /**
     * Crops the tile from the cached sprite. For position 137 the tile index is 3, so the crop
     * starts at y = 288. An out-of-range crop makes createBitmap throw IllegalArgumentException;
     * this clears the view and yields null.
     */
    private fun getThumbImage(position: Int, bitmap: Bitmap): Bitmap? {
        return currentThumbSprite?.run {
            try {
                Bitmap.createBitmap(this, 0, getTileOffSet(position) * 96, bitmap.width, 96)
            } catch (ex: IllegalArgumentException) {
                null.also {
                    clearThumb()
                }
            }
        }
    }

    private fun shouldLoadNewImage(thumbMoment: String) =
            currentThumbMoment == null ||
            currentThumbMoment != thumbMoment

    private fun setThumb(videoInfo: VideoInfo?, thumbMinute: String, thumbPosition: Int) {
        PlayerLogger.info(name, "$thumbPosition")
        // Recorded before any download, so later calls in the same tile return early even while
        // the sprite is still loading.
        lastPosition = thumbPosition
        if (shouldLoadNewImage(thumbMinute)) {
            loadFullImageFromUrl(videoInfo, thumbMinute, thumbPosition)
        } else {
            setupThumbImage(thumbPosition, thumbMinute, currentThumbSprite)
        }
    }

    /**
     * Compares 5-second buckets: 37 and 39 both give 7 and match, while 39 and 40 give 7 and 8.
     */
    private fun isSameTile(thumbPosition: Int, lastThumbPosition: Int) =
            thumbPosition / 5 == lastThumbPosition / 5

    /**
     * The minute index names the sprite; 137 seconds gives "2".
     */
    private fun getThumbMoment(thumbPosition: Int) = (thumbPosition / 60).toString()

    private fun clearCache() {
        currentThumbMoment = null
        lastPosition = null
        currentThumbSprite = null
        clearThumb()
    }

    /**
     * Yields null, and so no download, when any link of the chain is null. Otherwise it builds the
     * sprite URL for the given minute under the x96 tile path.
     */
    override fun buildThumbUrl(videoInfo: VideoInfo?, thumbMoment: String) = videoInfo?.resourceMetadata?.subtitle?.run {
        "$this/x96/tile/$thumbMoment.jpg"
    }

    override fun buildThumb(minute: String, position: Int?) = ThumbseekTarget(this, minute, position)

    /**
     * Formats the base class's position field rather than reading anything from playback.
     */
    override fun formatPosition(playback: Playback?): String {
        return position.asTimeInterval()
    }

    override fun showThumbForPosition(positionInSeconds: Int?, playback: Playback?, imageView: ImageView, videoInfo: VideoInfo?) {
        // A null position does nothing, not even storing the view.
        positionInSeconds?.run {
            this@VodThumbSeekProvider.thumbView = imageView
            PlayerLogger.debug(name, "positionInSeconds -> $this")
            lastPosition?.let { lastPositionInSeconds ->
                PlayerLogger.debug(name, "Abs -> ${Math.abs(this - lastPositionInSeconds)}")
                if (isSameTile(this, lastPositionInSeconds)) return
            }
            setThumb(videoInfo, getThumbMoment(this), this)
        }
    }

    override fun setupThumbImage(position: Int?, minute: String?, bitmap: Bitmap?) {
        if (bitmap == null) {
            clearCache()
        } else {
            currentThumbSprite = bitmap
            currentThumbMoment = minute
            position?.run {
                getThumbImage(position, bitmap)?.run(::applyBitmap)
            }
        }
    }

    companion object : NamedType {
        private const val TAG = "VODThumbseek"
        override val name = TAG
    }
}
