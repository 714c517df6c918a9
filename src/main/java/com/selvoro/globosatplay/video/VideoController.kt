/*
 * Drives video-on-demand playback on top of PlayerController: it loads a video and the one after
 * it, maps it to a Media and hands it to the player. It also posts watch progress and opens the
 * binge prompt near the end of the video. It moves playback between the local player and
 * Chromecast. A background coroutine scope fetches videos and handles position ticks, and it
 * switches to the main dispatcher for view work. lastSelectedMedia and playingTime are shared by
 * the play, cast and reconnect paths, and a lock on the controller guards the progress bucket and
 * the once-per-video binge flag.
 */
package com.selvoro.globosatplay.video

import android.content.Context
import android.util.Log

import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.CdChannelPermission
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.binge.BingeController
import com.selvoro.globosatplay.binge.view.BingeView
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.continuewatching.usecases.post.ContinueWatchingPoster
import com.selvoro.globosatplay.core.extensions.TAG
import com.selvoro.globosatplay.performance.bufferingtime.BufferingTimeMetter
import com.selvoro.globosatplay.performance.firstplaytime.FirstPlayTimeMetter
import com.selvoro.globosatplay.player.PlayerController
import com.selvoro.globosatplay.player.PlayerView
import com.selvoro.globosatplay.player.R
import com.selvoro.globosatplay.player.canplay.CanPlayPolicy
import com.selvoro.globosatplay.player.error.ErrorView
import com.selvoro.globosatplay.player.navigator.PlayerNavigator
import com.selvoro.globosatplay.player.player.CastMetadata
import com.selvoro.globosatplay.player.player.Player
import com.selvoro.globosatplay.player_entity.Media
import com.selvoro.globosatplay.upa.Upa
import com.selvoro.globosatplay.video.view.VideoPresenter
import com.selvoro.globosatplay.video.view.mapper.MediaMapper
import com.selvoro.globosatplay.videoentity.Video

import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import kotlin.coroutines.CoroutineContext

class VideoController(
    private val presenter: VideoPresenter,
    private val getter: VideoGetter,
    private val continueWatchingPoster: ContinueWatchingPoster,
    private val mediaMapper: MediaMapper,
    private var bingeController: BingeController?,
    activity: BingeView?,
    playerView: PlayerView?,
    errorView: ErrorView?,
    private val screenSender: ScreenSender,
    private val auth: AuthManager,
    private val player: Player,
    canPlayPolicy: CanPlayPolicy,
    cdChannelPermission: CdChannelPermission,
    playerNavigator: PlayerNavigator,
    chromecast: Chromecast,
    bufferingTimeMetter: BufferingTimeMetter,
    firstPlayTimeMetter: FirstPlayTimeMetter,
    private val upa: Upa,
    castMetadata: CastMetadata,
    eventSender: EventSender
) : PlayerController(playerView, errorView, screenSender, auth, player, canPlayPolicy, cdChannelPermission,
    playerNavigator, chromecast, eventSender, castMetadata, bufferingTimeMetter, firstPlayTimeMetter),
    CoroutineScope {

    companion object {
        /**
         * Seconds left before the end at which the binge prompt opens.
         */
        const val VIDEO_BINGE_TIME = 25
        const val PER_PAGE = 10
        const val DEFAULT_LOCAL_COUNTER = 0
        const val ONE_SECOND = 1000
        const val DEFAULT_AUDIO = "pt"
        /**
         * Fallbacks used when the cast language settings have no selected audio or subtitle track.
         */
        const val DEFAULT_SUBTITLE = "off"
        private const val SHARED_PREFERENCE_PRIVATE_MODE = Context.MODE_PRIVATE
    }

    /**
     * Stops the binge prompt opening more than once per video; showVideo resets it to false.
     */
    private var alreadyShowBinge = false
    /**
     * Last reported position in seconds; cast uses it as the start position, so casting resumes
     * where local playback was.
     */
    private var playingTime: Double? = null

    /**
     * Held weakly so the controller does not keep the view alive; get() can return null after the
     * view is collected, and every user skips its work then.
     */
    private var activity: WeakReference<BingeView> = WeakReference<BingeView>(activity)
    /**
     * Index of the last interval bucket (seconds divided by timeInterval) whose progress was
     * posted.
     */
    private var lastProgressPost = 0

    private var channelSlug: String? = null
    private var titleSlug: String? = null

    private var timeInterval: Int = 60

    private var percentCompleteFullEpisode = 95

    /**
     * Each launched job is a child of a SupervisorJob, so one failing job does not cancel the
     * others in this scope.
     */
    private var controllerScope = GlobalScope + coroutineContext

    /**
     * Each read creates a new SupervisorJob, so only the instance captured by controllerScope at
     * construction parents the launched work.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob()

    override fun onViewPaused() {
        super.onViewPaused()
        player.pause()
    }

    fun onResumed(videoId: String) {
        screenSender.sendVODScreen(videoId)
    }

    override fun onViewHidden() {
        super.onViewHidden()
        player.pause()
    }

    fun onViewDestroyed() {
        player.remove()
    }

    fun sendConnectionlessScreenView() {
        screenSender.sendConnectionlessScreen()
    }

    override fun play(media: Media, isLoop: Boolean, hasBackButton: Boolean, isMuted: Boolean) {
        lastSelectedMedia = media
        player.pause()
        // Ignores the isLoop and hasBackButton arguments: video playback never loops and always
        // shows a back button.
        super.play(media = media, isLoop = false, hasBackButton = true, isMuted = isMuted)
    }

    override fun cast(media: Media) {
        playingTime?.let {
            media.position = it
        }
        lastSelectedMedia = media
        player.pause()
        super.cast(media)
    }

    private var lastSelectedMedia: Media? = null


    fun onVideoArrived(video: Video?) {
        video?.also {
            val media = mediaMapper.map(it)
            if (media != null) {
                lastSelectedMedia = media
                // The callback refreshes the cast overlay only when a Chromecast session is
                // active.
                selectMedia(media) {
                    if (chromecast.isConnected()) {
                        presenter.updateCastTapume()
                    }
                }
            }
        }
    }



    /**
     * runBlocking returns once the job is launched, because the job belongs to controllerScope and
     * not to the runBlocking scope; the fetch runs on IO.
     */
    fun showVideo(videoId: String) = runBlocking {
        controllerScope.launch(Dispatchers.IO) {
            try {
                val (current, next) = getter.getCurrentAndNext(videoId)
                currentVideo = current
                titleSlug = current.titleSlug
                channelSlug = current.channelSlug
                withContext(Dispatchers.Main) {
                    onVideoArrived(current)
                    // A binge controller is built only when a next video exists and the view is
                    // still alive; otherwise the previous controller stays.
                    next?.also { nextVideo ->
                        activity.get()?.also { activity ->
                            bingeController = BingeController.Builder()
                                .setBingeView(activity)
                                .setNextVideo(nextVideo)
                                .build()
                        }


                    }
                }

            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    presenter.presentVideoError()
                }
            } finally {
                // Runs on success and on IOException, so each newly shown video can open the binge
                // prompt again.
                alreadyShowBinge = false
            }
        }
    }

    fun videoPositionChanged(percentage: Double, time: Double) = runBlocking {
        controllerScope.launch(Dispatchers.IO) {
            // Checks and records the bucket under one lock, so two position ticks in the same
            // second cannot both post. Example with timeInterval 60: time 120.4 gives 120, 120 %
            // 60 == 0 and bucket 2 differs from 1, so it posts and stores 2; 120.9 then sees
            // bucket 2 and skips.
            val shouldPost = synchronized(this@VideoController) {
                shouldPostProgress(time).also { post ->
                    if (post) lastProgressPost = time.toInt() / timeInterval
                }
            }
            if (shouldPost) {
                // The position is converted from seconds to milliseconds, and the episode counts
                // as fully watched from 95 percent onward.
                postVideoProgress((time * ONE_SECOND).toLong(), percentage >= percentCompleteFullEpisode)
            }
            playingTime = time

            // Divides the duration by ONE_SECOND and compares it with seconds remaining. Example:
            // duration 1800000 gives 1800, and at time 1776 there are 24 left, which is 25 or
            // less, so the prompt opens. The && short-circuits, so the flag is only set inside
            // that window.
            currentVideo?.also { video ->
                video.duration?.also { duration ->

                    if (duration / ONE_SECOND - time <= VIDEO_BINGE_TIME &&
                        synchronized(this@VideoController) {
                            (!alreadyShowBinge).also { alreadyShowBinge = true }
                        }) {
                        showBinge()
                        saveCountToAppReview()
                    }
                }
            }

        }
    }

    /**
     * Adds one to a watched-videos counter in private shared preferences, starting from 0 when the
     * key is absent; this is skipped unless the view is a Context.
     */
    private fun saveCountToAppReview() {
        activity.get()?.also {
            if (it is Context) {
                val context = it
                val sharedPref = context.getSharedPreferences(
                    context.getString(R.string.shared_preference_key), SHARED_PREFERENCE_PRIVATE_MODE
                )
                val currentVideosWatched = sharedPref.getInt(context.getString(R.string.shared_preferences_videos_watched_app_review), DEFAULT_LOCAL_COUNTER)
                sharedPref.edit().putInt(context.getString(R.string.shared_preferences_videos_watched_app_review),
                    currentVideosWatched + 1).apply()
            }
        }
    }

    /**
     * True only on whole-second multiples of timeInterval that differ from the last posted bucket;
     * at time 0 the bucket equals the initial 0, so nothing is posted.
     */
    private fun shouldPostProgress(time: Double): Boolean {
        val timeInt = time.toInt()
        return timeInt % timeInterval == 0 && lastProgressPost != timeInt / timeInterval
    }

    private suspend fun postVideoProgress(timeWatched: Long, fullyWatched: Boolean) {
        // Returns without posting when no user is signed in or no video is loaded; an IOException
        // is only logged.
        val glbId = auth.user?.glbid ?: return
        val video = currentVideo ?: return
        try {
            continueWatchingPoster.postVideoProgress(video.id, glbId, timeWatched, fullyWatched)
        } catch (e: IOException) {
            Log.e(this.TAG, "Can't post video progress: ${e.message}")
        }

    }

    private fun showBinge() {
        bingeController?.showBinge()
    }

    /**
     * Clears playingTime before resuming locally, so a later cast does not reuse the position from
     * before the disconnect until new ticks arrive.
     */
    fun onGlobocastDisconnected() {
        lastSelectedMedia?.also {
            playingTime = null
            play(it)
        }
    }

    /**
     * Starts casting first, then stops and removes the local player so both do not play at once.
     */
    fun onGlobocastConnected() {
        lastSelectedMedia?.also {
            cast(it)
            player.pause()
            player.remove()
            presenter.updateCastTapume()
        }
    }

    fun onCastTapumeClicked() {
        lastSelectedMedia?.also {
            cast(it)
        }
    }

    fun getLastSelectedMediaThumb() = lastSelectedMedia?.thumb

    /**
     * Blocks the caller until upa.setLanguage finishes; this is skipped when the view is gone or
     * no user is signed in.
     */
    fun onGlobocastChangeLanguageSettings(languageSettings: LanguageSettings) = runBlocking {
        activity.get()?.let { activity ->
            val audio = languageSettings.selectedAudio?.language ?: DEFAULT_AUDIO
            val subtitle = languageSettings.selectedSubtitle?.language ?: DEFAULT_SUBTITLE
            auth.user?.let { user ->
                try {
                    upa.setLanguage(audio, subtitle, user.glbid)
                    // Stores the choices locally only after the remote update succeeds, because an
                    // IOException jumps past these writes.
                    if (activity is Context) {
                        val sharedPref = activity.getSharedPreferences(
                            activity.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                        sharedPref.edit()
                            .putString(activity.getString(R.string.shared_preference_audio_preference), audio)
                            .apply()
                        sharedPref.edit()
                            .putString(activity.getString(R.string.shared_preference_subtitle_preference), subtitle)
                            .apply()
                    }
                    // Makes the try expression Unit, the same type as the catch branch.
                    Unit
                } catch (exception: IOException) {
                    Log.e(this.TAG, "Cannot change language settings")
                }
            }

        }
    }
}
