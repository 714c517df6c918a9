/*
 * Holds the analytics state of one playback: flags, three stopwatches, reached milestones and
 * one-shot send states. Player callbacks such as onPlay, onPause, onBuffering, onSeekState and
 * onStop start or stop the timers and flip flags, and getters expose these to the code that builds
 * hits. Each tracked event moves from NOT_SENT to READY_TO_SEND through an advance call and to
 * SENT through its consume call, which returns 1 once, so each event counts at most once until
 * resetAll. Position and duration come from the container's playback, or from content time when
 * the stream is live.
 */
package com.selvoro.video.player.plugin.container.ga

import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.plugin.container.UserInfo
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.time.Stopwatch
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback

class PlaybackSession(private val container: Container) {

    /**
     * Set true when a seek ends; it is cleared only by setStalled or resetAll.
     */
    private var stalled: Boolean = false
    private var seeking: Boolean = false
    private var listener: UserInfo? = null
    private var milestoneMinute: Int = 0
    private var playback: VideoInfo? = null

    private var stopped: Boolean = false
    private var seekFinished: Boolean = false
    private var paused: Boolean = false
    private var startedAtOffset: Boolean = false

    /**
     * Percentages already reported by milestonesReached. Only resetAll clears them, so seeking
     * back does not report them again.
     */
    private val sentMilestones: MutableList<Int> = mutableListOf()

    /**
     * playTimer and contentTimer start and stop together in every handler here. resetAll swaps in
     * new instances, so a Stopwatch taken from getPlayTimer before a reset goes stale.
     */
    private var playTimer: Stopwatch = Stopwatch()
    private var contentTimer: Stopwatch = Stopwatch()
    private var bufferTimer: Stopwatch = Stopwatch()

    /**
     * startedAtOffset is read once here. resetAll sets it false and does not read it again, so
     * readStartAtOption must be called again to restore it.
     */
    init {
        readStartAtOption()
    }

    fun isPaused(): Boolean = paused

    fun isSeeking(): Boolean = seeking

    fun isStartedAtOffset(): Boolean = startedAtOffset

    fun isStopped(): Boolean = stopped

    fun isFinished(): Boolean = seekFinished

    fun isStalled(): Boolean = stalled

    fun getPlayTime(): Int = playTimer.getElapsedSeconds()

    fun getContentTime(): Int = contentTimer.getElapsedSeconds()

    fun getMilestoneMinute(): Int = milestoneMinute

    fun getBufferTime(): Int = bufferTimer.getElapsedSeconds()

    fun getListener(): UserInfo? = listener

    fun getPlaybackMetrics(): VideoInfo? = playback

    fun getPlayTimer(): Stopwatch = playTimer

    fun getContainer(): Container = container

    fun setListener(listener: UserInfo?) {
        this.listener = listener
    }

    fun setPlaybackMetrics(playback: VideoInfo?) {
        this.playback = playback
    }

    fun setMilestoneMinute(milestoneMinute: Int) {
        this.milestoneMinute = milestoneMinute
    }

    fun setStalled(stalled: Boolean) {
        this.stalled = stalled
    }

    fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setBufferTimer(bufferTimer: Stopwatch) {
        this.bufferTimer = bufferTimer
    }

    /**
     * Stops the buffer timer, so buffering that ends in a pause is no longer counted.
     */
    fun onPause() {
        resetBufferTimer()
        paused = true

        playTimer.stop()
        contentTimer.stop()
    }

    /**
     * Only the buffer timer runs while buffering; play and content time pause.
     */
    fun onBuffering() {
        bufferTimer.start()
        playTimer.stop()
        contentTimer.stop()
    }

    fun onResume() {
        seekFinished = false
    }

    fun onPlay() {
        resetBufferTimer()
        currentPosition()
        paused = false
        stopped = false

        playTimer.start()
        contentTimer.start()
    }

    /**
     * resetAll clears stopped, so stopped must be set after it. The old timers are stopped first
     * and then discarded by resetAll.
     */
    fun onStop() {
        playTimer.stop()
        contentTimer.stop()
        resetAll()
        stopped = true
    }

    /**
     * true marks the start of a seek: the milestone minute resets and timing pauses. false marks
     * its end: the session is flagged stalled and timing resumes.
     */
    fun onSeekState(initState: Boolean) {
        if (initState) {
            milestoneMinute = 0

            playTimer.stop()
            contentTimer.stop()
        } else {
            stalled = true

            currentPosition()

            playTimer.start()
            contentTimer.start()
        }
    }

    fun onSeekFinished() {
        resetBufferTimer()
        seekFinished = true
    }

    /**
     * Live playback with metrics set reports content seconds. Otherwise the container position is
     * truncated (12.9 gives 12), and NaN or no playback gives 0.
     */
    fun currentPosition(): Int {
        if (hasLivePlayback()) return getContentTime()

        return container.playback?.let { playback ->
            playback.position.takeIf { pos -> !pos.isNaN() }?.toInt() ?: 0
        } ?: 0
    }

    /**
     * Uses the same fallbacks as currentPosition, applied to the container's duration.
     */
    fun currentDuration(): Int {
        if (hasLivePlayback()) return getContentTime()

        return container.playback?.let { playback ->
            playback.duration.takeIf { dur -> !dur.isNaN() }?.toInt() ?: 0
        } ?: 0
    }

    /**
     * Needs both metrics set and a live media type; live playback without metrics falls through to
     * the container values.
     */
    private fun hasLivePlayback() = playback != null && isLivePlayback()

    // Returns 1 the first time the watched percentage reaches the milestone, 0 otherwise.
    fun milestonesReached(milestone: Int): Int {
        val duration = playback!!.duration / 1000

        if (duration > 0 && getContentTime().toDouble() / duration * 100 >= milestone &&
            !sentMilestones.contains(milestone)
        ) {
            sentMilestones.add(milestone)
            return 1
        }

        return 0
    }

    /**
     * For MILESTONE with milestoneMinute 3 this gives "minute - 3". Other actions use the metrics
     * label, or an empty string when the metrics or the label are null.
     */
    fun eventLabel(action: GAAction): String {
        return when (action) {
            GAAction.MILESTONE -> "minute - $milestoneMinute"
            else -> playback?.getLabel().orEmpty()
        }
    }

    /**
     * In-use is checked before available, so DVR in use reports "em-dvr" even though availability
     * also holds. Non-live playback or a missing container playback gives an empty string.
     */
    fun dvrLabel(): String {
        return if (isLivePlayback()) {
            container.playback?.let {
                when {
                    it.isDvrAvailable && it.isDvrInUse -> "em-dvr"
                    it.isDvrAvailable -> "em-simulcast"
                    else -> "nao-disponivel"
                }
            }.orEmpty()
        } else {
            ""
        }
    }

    fun isLivePlayback(): Boolean =
        container.playback?.mediaType == Playback.MediaType.LIVE

    fun isOfflineMime(): Boolean =
        container.options.mimeType == PlayerMimeType.OFFLINE.value

    /**
     * Leaves the listener and playback metrics untouched. Everything else returns to its
     * constructed state, except startedAtOffset, which becomes false.
     */
    fun resetAll() {
        sentMilestones.clear()

        playTimer = Stopwatch()
        contentTimer = Stopwatch()
        bufferTimer = Stopwatch()

        milestoneMinute = 0

        stopped = false
        stalled = false
        seeking = false
        seekFinished = false
        paused = false
        startedAtOffset = false

        sentSeek = SendState.NOT_SENT
        sentPause = SendState.NOT_SENT
        sentHeartbeat = SendState.NOT_SENT
        sentStart = SendState.NOT_SENT
        sentClickFlag = ClickState.NOT_CLICKED
        sentEnd = SendState.NOT_SENT
        sentClickState = ClickState.NOT_CLICKED
    }

    /**
     * Moves forward only: advanceState takes NOT_SENT to READY_TO_SEND, and a consume call takes
     * READY_TO_SEND to SENT. Only resetAll returns a state to NOT_SENT.
     */
    enum class SendState {
        NOT_SENT,
        READY_TO_SEND,
        SENT
    }

    private var sentSeek = SendState.NOT_SENT
    private var sentPause = SendState.NOT_SENT
    private var sentHeartbeat = SendState.NOT_SENT
    private var sentStart = SendState.NOT_SENT
    private var sentEnd = SendState.NOT_SENT

    /**
     * Unlike SendState, a consumed click returns to NOT_CLICKED, so each new mark can be consumed
     * again.
     */
    enum class ClickState {
        CLICKED,
        NOT_CLICKED
    }

    /**
     * Two independent click flags: markClickedState and markClicked set them, and consumeClick and
     * consumeClickFlag consume them.
     */
    private var sentClickState = ClickState.NOT_CLICKED
    private var sentClickFlag = ClickState.NOT_CLICKED

    /**
     * Only an Int above zero counts: 30 gives true, while 0, a missing option or a non-Int value
     * such as "30" gives false.
     */
    fun readStartAtOption() {
        startedAtOffset = (container.options[MeltariaOption.START_AT.value] as? Int ?: 0) > 0
    }

    fun advanceStart() {
        sentStart = advanceState(sentStart)
    }

    fun advanceHeartbeat() {
        sentHeartbeat = advanceState(sentHeartbeat)
    }

    fun advancePause() {
        sentPause = advanceState(sentPause)
    }

    fun advanceSeek() {
        sentSeek = advanceState(sentSeek)
    }

    fun advanceEnd() {
        sentEnd = advanceState(sentEnd)
    }

    fun markClickedState() {
        sentClickState = ClickState.CLICKED
    }

    fun markClicked() {
        sentClickFlag = ClickState.CLICKED
    }

    private fun resetBufferTimer() {
        bufferTimer.stop()
    }

    // Only an event that was never sent becomes ready; ready or sent ones keep their state.
    private fun advanceState(current: SendState): SendState {
        return if (current == SendState.NOT_SENT) {
            SendState.READY_TO_SEND
        } else {
            current
        }
    }

    /**
     * Example: advanceSeek then consumeSeek returns 1. A second consumeSeek returns 0, and calling
     * advanceSeek again changes nothing until resetAll.
     */
    fun consumeSeek(): Int {
        if (sentSeek != SendState.READY_TO_SEND) return 0
        sentSeek = SendState.SENT
        return 1
    }

    fun consumePause(): Int {
        if (sentPause != SendState.READY_TO_SEND) return 0
        sentPause = SendState.SENT
        return 1
    }

    fun consumeHeartbeat(): Int {
        if (sentHeartbeat != SendState.READY_TO_SEND) return 0
        sentHeartbeat = SendState.SENT
        return 1
    }

    fun consumeStart(): Int {
        if (sentStart != SendState.READY_TO_SEND) return 0
        sentStart = SendState.SENT
        return 1
    }

    fun consumeEnd(): Int {
        if (sentEnd != SendState.READY_TO_SEND) return 0
        sentEnd = SendState.SENT
        return 1
    }

    /**
     * Resetting to NOT_CLICKED lets a later markClickedState make this return 1 again.
     */
    fun consumeClick(): Int {
        if (sentClickState != ClickState.CLICKED) return 0
        sentClickState = ClickState.NOT_CLICKED
        return 1
    }

    fun consumeClickFlag(): Int {
        if (sentClickFlag != ClickState.CLICKED) return 0
        sentClickFlag = ClickState.NOT_CLICKED
        return 1
    }
}
