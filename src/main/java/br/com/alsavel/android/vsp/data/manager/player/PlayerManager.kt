/*
 * Adapts a player built by `PlayerFactory` to the app's domain player interfaces. `play` rebuilds
 * the shared `options` map, then either reloads the media on the live player or creates and
 * configures a new one on the UI thread. The player's events are forwarded to the registered
 * `PlayerEventsCallback`, each on a newly started thread. Position updates feed two throttled
 * streams, one per second and one per minute. `play` must run first, because `media` is only set
 * there.
 */
package br.com.alsavel.android.vsp.data.manager.player

import android.app.Activity
import android.util.Log

import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.player.PlayerSettings
import br.com.alsavel.android.vsp.domain.player.events.EventPlayer
import br.com.alsavel.android.vsp.domain.player.events.PlayerEventsCallback
import br.com.alsavel.android.vsp.domain.player.fullscreen.FullScreenPlayer
import br.com.alsavel.android.vsp.domain.player.pause.PausablePlayer
import br.com.alsavel.android.vsp.domain.player.play.PlayablePlayer
import br.com.alsavel.android.vsp.domain.player.quality.ChangePlaybackQualityPlayer

import com.selvoro.video.player.Player
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType

import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

class PlayerManager(
    private val playerFactory: PlayerFactory,
    activity: Activity,
    private val clientID: String,
    private val gaVideosProductUA: String,
    private val dfpAccountID: String,
    private val dfpCMSID: String
) : FullScreenPlayer, EventPlayer, ChangePlaybackQualityPlayer, PlayablePlayer,
        PausablePlayer {

    /**
     * Held weakly so the manager does not keep the activity alive; once it is collected, every
     * UI-thread dispatch below silently does nothing.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Reading this through `getCurrentMedia` before the first `play` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var media: PlayerMedia
    /**
     * Gates position updates: set true on PLAYING and false on pause, completion and error.
     */
    private var isPlaying: Boolean = false

    private var playerEventsCallback: PlayerEventsCallback? = null
    /**
     * Replaced by the factory's result on each `play`, and mutated by `setPlaybackQuality`; it
     * reaches a player only through `configure`.
     */
    private var options: HashMap<String, Any> = HashMap()

    /**
     * Stays null until a `configure` on the UI thread succeeds, and is cleared again when an error
     * event carries a bundle.
     */
    private var playerRef: WeakReference<Player>? = null
    private var progressObserver: Disposable? = null
    private var saveObserver: Disposable? = null

    companion object {
        private const val TAG = "PlayerManager"
        private const val PERCENTAGE_KEY = "percentage"
        private const val TIME_KEY = "time"
        /**
         * A mutable companion value, so it is shared by every `PlayerManager` instance.
         */
        private var MIME_TYPE = PlayerMimeType.VIDEO_ID.value
    }

    override fun play(media: PlayerMedia, playerSettings: PlayerSettings) {
        this.media = media

        val optionsFactory = PlayerOptionsFactory(options, playerSettings)
        options = optionsFactory.make()
        setupAnalyticsOptions()
        setupDFPIds()

        // The reuse path loads only the id and MIME type, so the freshly built options are not
        // applied to an existing player.
        val currentPlayer = playerRef?.get()
        if (currentPlayer != null) {
            loadMediaOnPlayer(currentPlayer)
        } else {
            try { initPlayerAndPlay() } catch (err: IllegalStateException) { printPlayerIllegalStateException(err) }
        }
    }

    private fun setupDFPIds() {
        options[PlayerOption.AD_CMS.value] = dfpCMSID
        options[PlayerOption.AD_ACCOUNT.value] = dfpAccountID
    }

    private fun loadMediaOnPlayer(player: Player) {
        activityRef.get()?.runOnUiThread {
            player.stop()
            player.load(media.id.toString(), MIME_TYPE)
        }
    }

    private fun printPlayerIllegalStateException(err: IllegalStateException) {
        err.printStackTrace()
    }

    private fun setupAnalyticsOptions() {
        options[PlayerOption.GA_CLIENT_ID.value] = clientID
        options[PlayerOption.GA_PRODUCT_UA.value] = gaVideosProductUA
    }

    /**
     * Builds a brand-new player on every call; `playerRef` is replaced only after `configure`
     * returns without throwing.
     */
    private fun initPlayerAndPlay() {
        activityRef.get()?.runOnUiThread {
            try {
                val player = initPlayer()
                player.configure(Options(media.id.toString(), MIME_TYPE, options))
                playerRef = WeakReference(player)
            } catch (err: IllegalStateException) {
                err.printStackTrace()
            }
        }
    }

    override fun setFullScreen(fullscreenState: Boolean) {
        activityRef.get()?.runOnUiThread {
            playerRef?.get()?.setFullscreen(fullscreenState)
        }
    }

    override fun subscribeEvents(listener: PlayerEventsCallback) {
        this.playerEventsCallback = listener
    }

    override fun setPlaybackQuality(newQuality: PlaybackQuality) {
        val optionQuality = when (newQuality) {
            PlaybackQuality._360P -> PlayerOption.QualityOption.LOW
            PlaybackQuality._480P -> PlayerOption.QualityOption.MID
            PlaybackQuality._720P -> PlayerOption.QualityOption.HIGH
            // AUTO removes the key rather than storing a value, leaving the quality choice to the
            // player.
            PlaybackQuality.AUTO -> null
        }
        if (optionQuality != null) {
            options[PlayerOption.VIDEO_QUALITY.value] = optionQuality
        } else {
            options.remove(PlayerOption.VIDEO_QUALITY.value)
        }
        // Restart the player at the current position so the new quality takes effect
        activityRef.get()?.runOnUiThread {
            // Runs only if a player exists. Its position is stored as the start point before a new
            // player is built; for example, position 42.0 becomes START_AT 42.0. Because this
            // block already runs on the UI thread, the inner `runOnUiThread` call executes
            // immediately instead of being posted.
            playerRef?.get()?.let { player ->
                options[MeltariaOption.START_AT.value] = player.position
                initPlayerAndPlay()
            }
        }
    }

    override fun setPauseState(pauseState: Boolean) {
        // The two branches cover both boolean values: false resumes playback and true pauses it.
        when {
            !pauseState -> activityRef.get()?.runOnUiThread { playerRef?.get()?.play() }
            pauseState -> activityRef.get()?.runOnUiThread { playerRef?.get()?.pause() }
        }
    }

    private fun initPlayer(): Player {
        val player = playerFactory.create()

        player.on(Event.REQUEST_FULLSCREEN.value) {
            Log.d(TAG, Event.REQUEST_FULLSCREEN.value)

            // Each forwarded event starts its own thread, so the callback runs off the player's
            // thread and the order between events is not guaranteed.
            thread { playerEventsCallback?.onPlayerSetFullScreen(true) }
        }
        player.on(Event.EXIT_FULLSCREEN.value) {
            Log.d(TAG, Event.EXIT_FULLSCREEN.value)
            thread { playerEventsCallback?.onPlayerSetFullScreen(false) }
        }
        player.on(Event.ERROR.value) { bundle ->
            isPlaying = false
            Log.d(TAG, Event.ERROR.value + " bundle= " + bundle?.toString())
            // Only an error that has a bundle stops and drops the player, so the next `play`
            // builds a fresh one.
            if (bundle != null) {
                playerRef?.get()?.stop()

                playerRef = null

                thread {
                    // The `ErrorInfo` is read from the bundle under the event's own name as the
                    // key.
                    val error: ErrorInfo = bundle.getParcelable(Event.ERROR.value)
                    playerEventsCallback?.onError(PlayerErrorMapper.from(error))
                }
            }
        }
        player.on(Event.PLAYING.value) {
            isPlaying = true
            Log.d(TAG, Event.PLAYING.value)
            thread { playerEventsCallback?.onPlaying() }
        }
        player.on(Event.DID_PAUSE.value) {
            isPlaying = false
            Log.d(TAG, Event.DID_PAUSE.value)
            thread { playerEventsCallback?.onPause() }
        }
        player.on(Event.DID_SEEK.value) {
            val time = player.position
            Log.d(TAG, Event.DID_SEEK.value + " " + time)
            thread { playerEventsCallback?.onSeek() }
        }
        player.on(Event.DID_COMPLETE.value) {
            isPlaying = false
            Log.d(TAG, Event.DID_COMPLETE.value)
            thread { playerEventsCallback?.onComplete() }
        }
        player.on(Event.MEDIA_OPTIONS_SELECTED.value) {
            Log.d(TAG, Event.MEDIA_OPTIONS_SELECTED.value + " bundle= " + it?.toString())
        }

        // Emits (time, percentage) on each position update while playing
        val positionUpdates = Observable
            .create(
                ObservableOnSubscribe<Pair<Long, Int>> { emitter ->
                    player.on(Event.DID_UPDATE_POSITION.value) { bundle ->
                        if (isPlaying && bundle != null) {
                            // Both values are truncated rather than rounded; for example, time
                            // 12.7 becomes 12 and percentage 33.9 becomes 33.
                            val time = bundle.getDouble(TIME_KEY).toLong()
                            val percentage = bundle.getDouble(PERCENTAGE_KEY).toInt()
                            emitter.onNext(Pair(time, percentage))
                        }
                    }
                }
            )
        // Ends the streams of any earlier player so they stop emitting once a new player is built.
        progressObserver?.dispose()
        saveObserver?.dispose()
        // `throttleLast` emits the last value in each one-second window. For example, updates at
        // 0.2 s, 0.5 s and 0.9 s forward only the 0.9 s time. The observable is cold, so each
        // subscription registers its own handler with `player.on`.
        progressObserver = positionUpdates.throttleLast(1L, TimeUnit.SECONDS)
            .doOnNext {
                thread { playerEventsCallback?.onUpdateProgressEachSecond(it.first.toInt()) }
            }
            .subscribe()

        // Fires at most once per minute and passes no value, only a signal.
        saveObserver = positionUpdates.throttleLast(1L, TimeUnit.MINUTES)
            .doOnNext {
                thread { playerEventsCallback?.onUpdatePercentageEachMinute() }
            }
            .subscribe()
        return player
    }

    override fun getCurrentProgressInSeconds(): Int {
        // Returns 0 when no player is held; the position is truncated to whole units.
        return playerRef?.get()?.position?.toInt() ?: 0
    }

    override fun getCurrentMediaDurationInSeconds(): Int {
        return playerRef?.get()?.duration?.toInt() ?: 0
    }

    override fun getCurrentMedia(): PlayerMedia {
        return media
    }

    override fun destroy() {
        progressObserver?.dispose()
        saveObserver?.dispose()
        // `playerRef` is left set, so the getters can still read the stopped player.
        playerRef?.get()?.stopListening()
    }
}
