/*
 * Keeps the program guide of a live stream in step with playback and announces the program at the
 * current position to the container. When the container swaps its playback, listeners are rewired
 * onto the new one. A resource load resets all state and takes the transmission id. On live media,
 * play starts a fetch, while position updates and seeks map the current time onto the fetched
 * schedule. Fetches run on the IO dispatcher for a minute-aligned window covering the DVR window
 * plus thirty minutes, and their results land on the main thread. Position handling is throttled
 * to one pass per sixty seconds of playback time and fetches again when the schedule is missing or
 * about to run out.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Bundle
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent
import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.json.EpgJsonAdapter
import com.selvoro.video.player.json.EpgProgramJsonAdapter
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.util.IoScope
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * EPG Plugin requests EPG data for the current transmission from [EpgApi].
 *
 * EPGPlugin must also broadcast [DID_CHANGE_CURRENT_PROGRAM] when [LiveProgram]. changes
 */
class EPGPlugin internal constructor(
    container: Container,
    internal val epgApi: EpgApi,
    private val dispatcherProvider: DispatcherProvider = DependencyGraphProxy.dispatcherProvider
) : ContainerPlugin(container, name = name) {

    companion object {
        const val name = "epgPlugin"

        /**
         * Provide EPGPlugin's plugin entry.
         */
        val entry = PluginEntry.Container(name, EntryFactory)
    }

    /**
     * Extra time appended to the end of the DVR window when requesting EPG.
     */
    private val thirtyMinutesInSeconds = 30L * 60

    /**
     * Minimal interval to consider position update.
     */
    private val sixtySeconds = 60L

    /**
     * Program last broadcast, or null after a reset or when none matched; new matches are compared
     * against it so an unchanged program is not announced again.
     */
    private var currentLiveProgram: LiveProgram? = null

    /**
     * Taken from the loaded resource's video info; without it no EPG is requested, and a finished
     * fetch is kept only if this id still matches the one it was started for.
     */
    private var transmissionId: Int? = null

    internal var epg: EpgSchedule? = null

    /**
     * Playback second at which position handling last ran, or 0 after a reset.
     */
    private var lastValidPositionTimestamp = 0L

    /**
     * Listener ids on the current playback, kept so they can be removed when playback changes or
     * the plugin is destroyed.
     */
    private val playbackListenerIds = ArrayList<String>()

    init {
        // The container can swap its playback, so playback listeners are attached anew on each
        // change rather than once here.
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { handlePlaybackChange() }
    }

    // Utils

    private fun nullifyState() {
        transmissionId = null
        epg = null
        currentLiveProgram = null
        lastValidPositionTimestamp = 0L
    }

    // Event Handling

    private fun handlePlaybackChange() {
        // Listeners of the previous playback are dropped first so it no longer drives this plugin;
        // with no new playback, none are attached.
        stopPlaybackEvents()
        container.playback?.let {
            playbackListenerIds.addAll(playbackEventList(it))
        }
    }

    private fun playbackEventList(playback: Playback): List<String> {
        return listOf(
            listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
                bundle?.let {
                    // State is reset only when the event carries a bundle; a bundle without video
                    // info leaves transmissionId null, so no EPG is fetched for that resource.
                    nullifyState()
                    handleVideoInfoFromBundle(it)
                }
            },
            listenTo(playback, Event.WILL_PLAY.value) {
                takeVideoTypeIsLive {
                    requestEPG()
                }
            },
            listenTo(playback, Event.DID_UPDATE_POSITION.value) {
                takeVideoTypeIsLive {
                    handlePositionUpdate()
                }
            },
            listenTo(playback, Event.DID_SEEK.value) {
                takeVideoTypeIsLive {
                    handleSeek()
                }
            }
        )
    }


    private fun handleVideoInfoFromBundle(bundle: Bundle) {
        bundle.getParcelable<VideoInfo>("videoInfo")?.let {
            transmissionId = it.transmissionId
        }
    }

    private fun handlePositionUpdate() {
        takeOneMinutePassedSinceLastPositionUpdate {
            updateCurrentLiveProgramFromTimestamp(it)
            ensureEPGConsistency()
        }
    }

    private fun handleSeek() {
        // Seeks bypass the sixty-second throttle and resolve the program at once, leaving
        // lastValidPositionTimestamp untouched.
        container.playback?.currentTime?.toLong()?.let {
            updateCurrentLiveProgramFromTimestamp(it)
        }
    }

    // Utils

    private fun requestEPG() {
        transmissionId?.let { transmissionId ->
            takeTimeWindowExist { timeWindowRange ->
                IoScope.launch(dispatcherProvider.io()) {
                    // Failures are swallowed and epg keeps its previous value; when that is null,
                    // the next throttled position update asks again. The schedule is kept on the
                    // main thread, and only while its transmission is still the loaded one.
                    runCatching {
                        val schedule = epgApi.fetchProgram(transmissionId, timeWindowRange)
                        withContext(dispatcherProvider.main()) {
                            if (this@EPGPlugin.transmissionId == transmissionId) epg = schedule
                        }
                    }
                }
            }
        }
    }

    private fun ensureEPGConsistency() {
        // With no schedule yet, every throttled pass makes a new request.
        epg?.let {
            val lastProgramEnd = it.lastProgram.endTime
            // With no playback time the whole function returns here, so the fallback request for a
            // missing schedule is skipped too.
            val currentPosition = container.playback?.currentTime?.toLong() ?: return
            // Request again once the position is within the tolerance before the last known program ends
            if (lastProgramEnd - it.toleranceSeconds <= currentPosition) {
                // For example, a last program ending at 9000 with 300 seconds of tolerance
                // triggers a request from position 8700 onward.
                requestEPG()
            }
        } ?: requestEPG()
    }

    private fun stopPlaybackEvents() {
        for (id in playbackListenerIds) {
            stopListening(id)
        }
        playbackListenerIds.clear()
    }

    private fun getDvrWindowStartTime(): Long? {
        return container.playback?.currentDate
    }

    private fun getDvrWindowEndTime(): Long? {
        // A NaN duration, a missing playback or a missing start date all yield null, and so no
        // request window.
        val duration = container.playback?.duration?.takeIf { !it.isNaN() } ?: return null
        return getDvrWindowStartTime()?.let {
            it + duration.toLong()
        }
    }

    private fun ensureLiveProgramChangedBeforeBroadcast(liveProgram: LiveProgram) {
        // Relies on LiveProgram value equality, so a program rebuilt by a later fetch with the
        // same fields is not broadcast again.
        if (liveProgram != currentLiveProgram) {
            broadcastLiveProgramUpdatedEvent(liveProgram)
        }
    }

    private fun broadcastLiveProgramUpdatedEvent(currentProgram: LiveProgram?) {
        // The stored value is what the next change check compares against.
        currentLiveProgram = currentProgram

        val data = Bundle()
        data.putParcelable(InternalEventData.CURRENT_LIVE_PROGRAM.value, currentProgram)

        container.trigger(PlayerInternalEvent.DID_CHANGE_CURRENT_PROGRAM.value, data)
    }

    private fun removeSecondsFromTimestamp(timestamp: Long): Long {
        // Truncates the timestamp to the start of its minute.
        return (timestamp / 60) * 60L
    }

    // Syntax Sugars & Optional Chaining

    private fun takeTimeWindowExist(block: (LongRange) -> Unit) {
        // For example, a start date of 1000 and a duration of 7200.9 give 960..9960: the start
        // truncates to 960, and the end is 1000 + 7200 + 1800 = 10000, truncated to 9960. If
        // either bound is missing, the block is skipped.
        val timeWindowRange = getDvrWindowStartTime()?.let {
            removeSecondsFromTimestamp(it)
        }.let { start ->
            getDvrWindowEndTime()?.let {
                removeSecondsFromTimestamp(
                    it + thirtyMinutesInSeconds
                )
            }.let { end ->
                if (start != null && end != null) start..end else null
            }
        } ?: return
        block(timeWindowRange)
    }

    private fun takeVideoTypeIsLive(block: () -> Unit) {
        return if (container.playback?.mediaType == Playback.MediaType.LIVE) {
            block()
        } else Unit
    }

    private fun takeOneMinutePassedSinceLastPositionUpdate(block: (Long) -> Unit) {
        container.playback?.currentTime?.let {
            val playbackCurrentTimeInSeconds = it.toLong()
            // Example: with the last pass at 5000, an update at 5030 is ignored and one at 5060
            // runs; after a backward seek to 3000 the difference stays negative until playback
            // reaches 5060 again. After a reset, the first pass needs a time of at least 60.
            if (playbackCurrentTimeInSeconds - lastValidPositionTimestamp >= sixtySeconds) {
                lastValidPositionTimestamp = playbackCurrentTimeInSeconds
                block(playbackCurrentTimeInSeconds)
            } else Unit
        }
    }

    private fun updateCurrentLiveProgramFromTimestamp(currentPositionTimestamp: Long) {
        val activeProgram =
            epg?.programAt(currentPositionTimestamp)
        return activeProgram?.let {
            ensureLiveProgramChangedBeforeBroadcast(it)
        } ?: run {
            // When there is no schedule, or no program covers the time, null is broadcast on every
            // such call, without the change check.
            broadcastLiveProgramUpdatedEvent(null)
        }
    }

    override fun destroy() {
        // Clearing the transmission id also keeps an EPG fetch still in flight from setting epg
        // again.
        nullifyState()
        stopPlaybackEvents()
        super.destroy()
    }

    // The Entry Factory

    private object EntryFactory : (Container) -> ContainerPlugin {
        /**
         * Builds the plugin with an HTTP-backed EPG client that parses through the JSON adapters,
         * leaving the default dispatchers in place.
         */
        override fun invoke(container: Container): ContainerPlugin {
            return EPGPlugin(
                container,
                EpgApiClient(
                    EpgJsonAdapter(
                        EpgProgramJsonAdapter()
                    ),
                    DependencyGraphProxy.httpClient
                )
            )
        }
    }
}
