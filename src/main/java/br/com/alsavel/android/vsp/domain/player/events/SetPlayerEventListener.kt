/*
 * Turns events from an EventPlayer into analytics events, watch-history saves and UI callbacks.
 * execute() subscribes this object to the player. Every later event is then handled here. Call
 * with() before execute(), because the handlers that use the lateinit callback throw if it is
 * still unset. Seek, pause and the per-minute tick all save progress. The per-second tick checks
 * episodes for the binge window.
 */
package br.com.alsavel.android.vsp.domain.player.events

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.event.player.SendPlayerErrorEvent
import br.com.alsavel.android.vsp.domain.analytics.event.player.SendVideoFinishCustomEvent
import br.com.alsavel.android.vsp.domain.analytics.event.player.SendVideoStartCustomEvent
import br.com.alsavel.android.vsp.domain.episode.CuePoint
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.movie.Movie
import br.com.alsavel.android.vsp.domain.player.Error
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisode
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult
import br.com.alsavel.android.vsp.domain.show.Show
import br.com.alsavel.android.vsp.domain.ux.add.history.AddHistory

class SetPlayerEventListener(
    private val player: EventPlayer,
    private val addHistory: AddHistory,
    private val nextEpisode: BingeNextEpisode,
    private val sendPlayerErrorEvent: SendPlayerErrorEvent,
    private val notificationDimensionRepository: NotificationDimensionRepository,
    private val sendVideoStartCustomEvent: SendVideoStartCustomEvent,
    private val sendVideoFinishCustomEvent: SendVideoFinishCustomEvent,
    private val mediaInfo: MediaInfo
) : UseCase<Unit>(), PlayerEventsCallback {

    companion object {
        /**
         * Seconds before the end at which the binge window opens when the episode has no cue point
         * of type BINGE_TYPE.
         */
        private const val BINGE_DEFAULT_REMAINING_TIME = 25
        /**
         * The time of a cue point with this type is used as the number of seconds before the end,
         * not as a position from the start.
         */
        private const val BINGE_TYPE = "credits_start"
    }

    /**
     * Receives every UI reaction. Screen changes, error messages, the binge offer and completion
     * all go through it.
     */
    private lateinit var callback: SetPlayerEventListenerCallback

    override fun execute() {
        this.player.subscribeEvents(this)
    }

    fun with(callback: SetPlayerEventListenerCallback): SetPlayerEventListener {
        this.callback = callback
        return this
    }

    override fun onPlayerSetFullScreen(fullscreeState: Boolean) {
        if (fullscreeState) {
            callback.onPlayerFullScreen()
        } else {
            callback.onPlayerNormalScreen()
        }
    }

    /**
     * Every error is reported to analytics before the UI is told. The type then picks exactly one
     * callback message, and the error code is passed through. EXOPLAYER_ERROR and any unlisted
     * type both end in the unknown-error message.
     */
    override fun onError(error: Error) {
        sendPlayerErrorEvent
                .with(error)
                .execute()

        when(error.type) {
            Error.Type.GEOFENCING -> callback.showGeofencingMessage(error.code)
            Error.Type.LOCATION_UNAVAILABLE -> callback.showUnavaibleLocationMessage(error.code)
            Error.Type.AUTHENTICATION_REQUIRED -> callback.showAuthenticationRequiredMessage(error.code)
            Error.Type.SIMULTANEOUS_ACCESS -> callback.showSimultaneousAccessMessage(error.code)
            Error.Type.VIDEO_NOT_FOUND -> callback.showVideoNotFoundMessage(error.code)
            Error.Type.DEVICE_UNAUTHORIZED -> callback.showUnauthorizedDeviceMessage(error.code)
            Error.Type.GEOBLOCK -> callback.showGeoBlockedMessage(error.code)
            Error.Type.ADULT_CONTENT -> callback.showAdultContentMessage(error.code)
            Error.Type.EXOPLAYER_ERROR -> callback.showUnknowErrorMessage(error.code)
            else -> callback.showUnknowErrorMessage(error.code)
        }
    }

    /**
     * Each play start clears any stored notification dimension and then sends the video-start
     * event.
     */
    override fun onPlaying() {
        if (notificationDimensionRepository.dimension != null)
            notificationDimensionRepository.dimension = null
        sendFBVideoStartEvent()
    }

    override fun onSeek() {
        saveProgressIfLogged()
    }

    override fun onPause() {
        saveProgressIfLogged()
    }

    /**
     * The finish analytics event is sent before the callback hears that the video ended.
     */
    override fun onComplete() {
        sendFBVideoFinishEvent()
        callback.onVideoComplete()
    }

    /**
     * Only episodes with a positive duration are checked. While the window holds, every tick asks
     * for the next episode again. It calls showBinge each time the result is not NONE, so the
     * callback can be hit once per second.
     */
    override fun onUpdateProgressEachSecond(progressInSeconds: Int) {
        val currentMedia = player.getCurrentMedia()
        val duration = player.getCurrentMediaDurationInSeconds()
        if (currentMedia is Episode && duration > 0) {
            when (currentMedia) {
                is Episode -> {
                    if (currentMedia.let { isBingeTime(progressInSeconds, it, duration) }) {
                        val next = nextEpisode.with(currentMedia).execute()
                        if (next != BingeNextEpisodeResult.NONE) {
                            callback.showBinge(next)
                        }
                    }
                }
            }
        }
    }

    override fun onUpdatePercentageEachMinute() {
        saveProgressIfLogged()
    }

    /**
     * Example: duration 1500 s and cue point time 90 gives true from 1410 s on. With no matching
     * cue point the threshold is 1500 − 25 = 1475 s.
     */
    private fun isBingeTime(currentTimeInSeconds: Int, episode: Episode, durationInSeconds: Int): Boolean {
        val cuePoint: CuePoint? = episode.cuePoints.find { it.type == BINGE_TYPE }
        val bingeTime = cuePoint?.time ?: BINGE_DEFAULT_REMAINING_TIME
        return currentTimeInSeconds >= (durationInSeconds - bingeTime)
    }

    /**
     * Nothing is saved when the position or duration is zero, or when the media is not an Episode,
     * Show or Movie. The percentage uses integer division. For example, 300 s of 1200 s gives 25,
     * and 299 s gives 24.
     */
    private fun saveProgressIfLogged() {
        val duration = player.getCurrentMediaDurationInSeconds()
        val position = player.getCurrentProgressInSeconds()

        if (duration > 0 && position > 0) {
            val media = player.getCurrentMedia()
            val progress = (position * 100) / duration
            when (media) {
                is Episode -> addHistory.with(media.id, position, progress).execute()
                is Show -> addHistory.with(media.id, position, progress).execute()
                is Movie -> addHistory.with(media.id, position, progress).execute()
            }
        }
    }

    /**
     * The four fields are read from mediaInfo at call time and passed in type, channel, program,
     * media order.
     */
    private fun sendFBVideoStartEvent() {
        val channelName = mediaInfo.channelName
        val videoType = mediaInfo.videoType
        val programName = mediaInfo.programName
        val mediaName = mediaInfo.mediaName

        sendVideoStartCustomEvent.with(videoType, channelName, programName, mediaName).execute()
    }

    /**
     * Sends the same four mediaInfo fields as the start event, in the same order, when playback
     * completes.
     */
    private fun sendFBVideoFinishEvent() {
        val channelName = mediaInfo.channelName
        val videoType = mediaInfo.videoType
        val programName = mediaInfo.programName
        val mediaName = mediaInfo.mediaName

        sendVideoFinishCustomEvent.with(videoType, channelName, programName, mediaName).execute()
    }
}
