/*
 * Turns container and playback events into GA analytics hits, keeping per-playback state in a
 * PlaybackSession. The constructor subscribes only to container events. Each DID_CHANGE_PLAYBACK
 * drops every subscription and re-registers playback and container listeners. Handlers update the
 * session and call notify. notify sends nothing until the session has playback metrics; once
 * metrics are set, it builds an event through the GaCustomDataFiller chain and then resets session
 * timers according to the action's flags. A periodic handler, started on the first play, checks
 * full-minute milestones, and destroy cancels it before resetting the session.
 */
package com.selvoro.video.player.plugin.container.ga

import android.os.Bundle
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerEventData
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.extensions.MissingVideoInfoException
import com.selvoro.video.player.extensions.getValidVideoInfo
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import com.selvoro.video.player.time.Stopwatch
import com.selvoro.video.player.time.andySystemClock
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

/**
 * clock is read only when notify builds custom params; by default it is andySystemClock.
 */
internal open class GAPlugin(
    container: Container,
    private var clock: () -> Long = ::andySystemClock,
    private val gaService: GaTracker,
    private val platformInfo: DeviceInfo
) : ContainerPlugin(container, name = name) {

    /**
     * Holds all playback state that the handlers read and change; destroy resets it.
     */
    private var session = PlaybackSession(container)

    /**
     * Set on DID_CHANGE_CURRENT_PROGRAM, cleared on DID_LOAD_SOURCE and in destroy, and passed to
     * the custom dimensions of every notify.
     */
    private var liveProgram: LiveProgram? = null

    /**
     * Runs onProgressUpdate with a period of 200. It starts only in the START branch of onPlay and
     * is cancelled only in destroy.
     */
    internal val progressElapsedHandler =
        PeriodicTimeElapsedHandler(200L) { onProgressUpdate() }

    /**
     * Uses the same gate as notify: no metrics means no events are sent.
     */
    val active: Boolean
        get() = session.getPlaybackMetrics() != null

    init {
        // Only container events are subscribed here; playback listeners need a DID_CHANGE_PLAYBACK
        // first.
        handleContainerEvents()
    }

    override fun destroy() {
        // The timer is cancelled before the session reset, so a late tick cannot read a reset
        // session.
        cleanLiveProgram()
        progressElapsedHandler.cancel()
        gaService.clearTrackers()
        session.resetAll()
        super.destroy()
    }

    // region Event Handlers
    private fun handlePlaybackChanged() {
        stopListening()

        // With no playback, only the container listeners below are registered.
        container.playback?.let { playback ->
            listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
                onVideoLoad(bundle)
            }
            listenTo(playback, Event.PLAYING.value) {
                onPlay()
            }
            listenTo(playback, Event.STALLING.value) {
                onLoading()
            }
            listenTo(playback, Event.WILL_SEEK.value) {
                onSeek(true)
            }
            listenTo(playback, Event.DID_SEEK.value) {
                onSeek(false)
            }
            listenTo(playback, Event.DID_PAUSE.value) {
                onPause()
            }
            listenTo(playback, Event.DID_COMPLETE.value) {
                onComplete()
            }
            listenTo(playback, Event.WILL_STOP.value) {
                onStop()
            }
            listenTo(playback, Event.ERROR.value) {
                onError()
            }
            listenTo(playback, Event.DID_LOOP.value) {
                onVideoLoop()
            }
            // Ad start and DFP ad removal are routed to session pause and resume logic.
            listenTo(playback, PlayerEvent.WILL_PLAY_AD.value) {
                onPlayAd()
            }
            listenTo(playback, PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value) {
                onAdComplete()
            }
        }

        handleContainerEvents()
        // DID_UPDATE_OPTIONS is subscribed only after the first playback change.
        listenTo(container, InternalEvent.DID_UPDATE_OPTIONS.value) { updateOptions() }
    }

    private fun handleContainerEvents() {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { handlePlaybackChanged() }
        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value) {
            resetVideoInfoAndUserInfo(container)
        }
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value) {
            // Queued tracker events are flushed as soon as a source has loaded.
            handlePendingEvents()
            cleanLiveProgram()
        }
        listenTo(container, PlayerEvent.DID_SHOW_SKIP_BUTTON.value) {
            handleSkipButtonDisplayed(it)
        }
        listenTo(container, PlayerEvent.SKIP_BUTTON_CLICKED.value) {
            handleSkipButtonClicked(it)
        }
        listenTo(container, PlayerInternalEvent.DID_CHANGE_CURRENT_PROGRAM.value) {
            handleEPGProgram(it)
        }
        listenTo(container, PlayerEvent.START_OVER_BUTTON_CLICKED.value) {
            session.markClickedState()
        }
        listenTo(container, PlayerEvent.WILL_SKIP_RECAP.value) {
            session.advanceEnd()
        }
        listenTo(container, PlayerInternalEvent.DID_QUICK_SEEK.value) {
            session.markClicked()
        }
    }

    private fun handleEPGProgram(bundle: Bundle?) {
        // A null bundle or a missing key clears the current program.
        liveProgram = bundle?.get(InternalEventData.CURRENT_LIVE_PROGRAM.value) as LiveProgram?
    }

    private fun handlePendingEvents() {
        gaService.flush()
    }

    private fun handleSkipButtonDisplayed(bundle: Bundle?) {
        // A missing or non-String label becomes null, matches no branch and changes nothing.
        val skipProperty = bundle?.get(PlayerEventData.SKIP_BUTTON_LABEL.value) as? String
        when (skipProperty) {
            SKIP_OPENING_BUTTON -> session.advancePause()
            SKIP_RECAP_BUTTON -> session.advanceStart()
        }
    }

    private fun handleSkipButtonClicked(bundle: Bundle?) {
        val skipProperty = bundle?.get(PlayerEventData.SKIP_BUTTON_LABEL.value) as? String
        when (skipProperty) {
            SKIP_OPENING_BUTTON -> session.advanceSeek()
            SKIP_RECAP_BUTTON -> session.advanceHeartbeat()
        }
    }
    // endregion

    // region Internal API
    private fun cleanLiveProgram() {
        liveProgram = null
    }

    private fun configureOffLineMetaData() {
        // Only offline mime types take their video info from the options. If it is missing, the
        // error is logged and the metrics stay unchanged.
        if (session.isOfflineMime()) {
            try {
                session.setPlaybackMetrics(container.options.getValidVideoInfo())
            } catch (f1: MissingVideoInfoException) {
                PlayerLogger.error(name, f1.message ?: "Cannot get Video Info from Options")
            }
        }
    }

    private fun notify(action: GAAction) {
        // Every action is dropped until DID_LOAD_RESOURCE or the offline options supply metrics.
        if (session.getPlaybackMetrics() != null) {
            // The builders run in a fixed order: dimensions, metrics, params, then the container
            // params last.
            val event = this.gaService.newEventBuilder()
                .let { GaCustomDataFiller.addCustomDimensions(it, applicationContext, session, container.options, liveProgram, platformInfo) }
                .let { GaCustomDataFiller.addCustomMetrics(it, action, session) }
                .let { GaCustomDataFiller.addCustomParams(it, applicationContext, action, session, container.options, clock) }
                .let { GaCustomDataFiller.addAllParams(it, GaContainerParams.fromContainer(container)) }
                .build()

            // Logs only the custom metrics (&cm) and custom dimensions (&cd) being sent
            PlayerLogger.debug(name, "Sending to GA $action:${event.filterKeys { it.startsWith("&cm") }}")
            PlayerLogger.debug(name, "Sending to GA $action:${event.filterKeys { it.startsWith("&cd") }}")

            this.gaService.sendEvent(event)

            // The flags are applied only after sending, so the event carries the buffer, play time
            // and stall values from before the reset.
            if (action.trackLoading) {
                session.setBufferTimer(Stopwatch())
            }
            if (action.trackSecondsWatched) {
                session.getPlayTimer().reset()
            }
            if (action.trackSeek) {
                session.setStalled(false)
            }
        }
    }

    private fun notifyError(error: String, videoInfo: VideoInfo, isLive: Boolean) {
        // Joins the fields with slashes, for example "true/120.0/…/position/18.0.0", ending with
        // the error tag and a fixed suffix.
        val errorMessage = "$isLive/" +
            "${session.currentPosition()}/" +
            "${session.getPlayTime()}/" +
            "${session.getContentTime()}/" +
            "${session.getMilestoneMinute()}/" +
            "${container.playback?.state}/" +
            "${session.isStalled()}/" +
            "${videoInfo.id}/" +
            "$error/18.0.0"

        PlayerLogger.error(name, errorMessage)

        // A non-fatal exception hit goes to the named trackers, bypassing notify and its metrics
        // gate.
        val event = this.gaService.newExceptionBuilder()
            .setDescription(errorMessage)
            .setFatal(false)
            .build()

        this.gaService.sendToNamedTrackers(event)
    }

    private fun onAdComplete() {
        session.onResume()
    }

    private fun onComplete() {
        // COMPLETE needs three things: not finished, isSeeking true and not paused. onStop uses
        // the same check for END.
        if (!session.isFinished() && session.isSeeking() && !session.isPaused()) {
            notify(GAAction.COMPLETE)
            session.onPlay()
        }
    }

    private fun onError() {
        // Unlike onStop, this checks only isPaused before sending END.
        if (!this.session.isPaused()) {
            notify(GAAction.END)
            this.session.onPlay()
        }
    }

    private fun onLoading() {
        if (!session.isFinished()) {
            session.onPause()
        }
    }

    private fun onPause() {
        // session.onBuffering runs before the PAUSE event is built, so the builders see the
        // session after that call.
        if (!session.isFinished() && session.isSeeking()) {
            session.onBuffering()
            notify(GAAction.PAUSE)
        }
    }

    private fun onPlay() {
        if (!this.session.isFinished()) {
            this.session.onStop()
            // If isSeeking is true this is a later PLAY. Otherwise it is the first START, which
            // also starts the milestone timer and calls setPaused(true).
            val action = if (session.isSeeking()) {
                GAAction.PLAY
            } else {
                progressElapsedHandler.start()
                this.session.setPaused(true)
                GAAction.START
            }
            notify(action)
        }
    }

    private fun onPlayAd() {
        // onPause is skipped when the session reports stopped, but onSeekFinished always runs.
        if (!session.isStopped()) {
            onPause()
        }
        session.onSeekFinished()
    }

    private fun onProgressUpdate() {
        val playback = container.playback

        // A null playback or a state other than PLAYING skips the milestone check.
        if (!this.session.isFinished() && this.session.isSeeking() && playback?.state == Playback.State.PLAYING) {
            verifyMilestone()
        }
    }

    private fun onSeek(startSeek: Boolean) {
        if (!this.session.isFinished() && this.session.isSeeking()) {
            session.onSeekState(startSeek)
        }
    }

    private fun onStop() {
        if (!session.isFinished() && session.isSeeking() && !session.isPaused()) {
            notify(GAAction.END)
            session.onPlay()
        }
    }

    /**
     * Reads the "videoInfo" and "userInfo" parcelables; a null bundle clears both.
     */
    fun onVideoLoad(bundle: Bundle?) {
        session.setPlaybackMetrics(bundle?.getParcelable("videoInfo"))
        session.setListener(bundle?.getParcelable("userInfo"))
    }

    private fun onVideoLoop() {
        // Resetting to 0 lets each loop report its minute milestones again.
        session.setMilestoneMinute(0)
    }

    private fun resetVideoInfoAndUserInfo(container: Container) {
        val mimeType = container.options.mimeType

        // VIDEO_ID and DRM sources keep their existing info. Any other mime type clears it, and
        // configureOffLineMetaData may then refill it.
        if (mimeType != PlayerMimeType.VIDEO_ID.value && mimeType != PlayerMimeType.DRM.value) {
            session.setPlaybackMetrics(null)
            session.setListener(null)
        }

        configureOffLineMetaData()
    }

    private fun updateOptions() {
        this.session.readStartAtOption()

        // productUA may be null when the option is absent or not a String.
        this.gaService.resetTrackers(container.productUA())
        configureOffLineMetaData()
    }

    // Reports a milestone at every full minute of playback
    private fun verifyMilestone() {
        val position = session.currentPosition()

        // Needs an exact multiple of 60. For example, 120.0 gives minute 2 and is reported if the
        // stored minute is not 2, while 90.0 or 120.5 are ignored.
        if (position >= 60.0 && position % 60.0 == 0.0) {
            val currentMinute = (position / 60.0).toInt()

            if (currentMinute != session.getMilestoneMinute()) {
                val videoInfo = session.getPlaybackMetrics()

                // Compares the previous milestone with the duration in minutes. For a duration of
                // 150, 150/60 = 2.5, so a stored minute of 3 sends a "position" error before the
                // milestone.
                if (videoInfo != null && session.getMilestoneMinute() > session.currentDuration() / 60.0) {
                    notifyError("position", videoInfo, session.isLivePlayback())
                }

                // Stored before notify, so any session read during event building sees the new
                // minute.
                session.setMilestoneMinute(currentMinute)
                notify(GAAction.MILESTONE)
            }
        }
    }
    // endregion

    // region Companion
    companion object {
        const val name = "GAPlugin"
        /**
         * Factory that builds the plugin with a tracker from the application context, platformInfo
         * from DependencyGraphProxy and the default clock.
         */
        val entry = PluginEntry.Container(name) { container ->
            GAPlugin(
                container = container,
                gaService = GaTracker.create(BaseObject.applicationContext, container),
                platformInfo = DependencyGraphProxy.platformInfo
            )
        }

        /**
         * Compared against the SKIP_BUTTON_LABEL value in both skip handlers.
         */
        private const val SKIP_OPENING_BUTTON = "skipOpeningButton"
        private const val SKIP_RECAP_BUTTON = "skipRecapButton"
    }
    // endregion
}
