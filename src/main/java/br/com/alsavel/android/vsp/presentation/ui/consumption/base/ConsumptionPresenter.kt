/*
 * Presenter for a video playback screen. It sends a PlayerMedia either to the local player or to a
 * cast device, shows player errors on the view together with the tapume, and switches between
 * full-screen and normal layouts as the orientation changes. onViewCreated must run first, because
 * it registers the player event callback and the cast status listener that drive the rest. Both
 * play overloads store the last media. Retry actions, cast hand-off and the return from casting
 * then replay that media through play().
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.login.Login
import br.com.alsavel.android.vsp.domain.authentication.login.LoginCallback
import br.com.alsavel.android.vsp.domain.authentication.logout.Logout
import br.com.alsavel.android.vsp.domain.cast.cast.Cast
import br.com.alsavel.android.vsp.domain.cast.cast.CastCallback
import br.com.alsavel.android.vsp.domain.cast.status.CastStatusChecker
import br.com.alsavel.android.vsp.domain.cast.status.CastStatusCheckerListener
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult
import br.com.alsavel.android.vsp.domain.player.events.SetPlayerEventListener
import br.com.alsavel.android.vsp.domain.player.events.SetPlayerEventListenerCallback
import br.com.alsavel.android.vsp.domain.player.fullscreen.SetPlayerFullScreen
import br.com.alsavel.android.vsp.domain.player.pause.Pause
import br.com.alsavel.android.vsp.domain.player.play.Play
import br.com.alsavel.android.vsp.domain.player.play.PlayEpisode
import br.com.alsavel.android.vsp.domain.player.quality.ChangePlayerPlaybackQuality
import br.com.alsavel.android.vsp.presentation.Navigator

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

open class ConsumptionPresenter constructor(
    view: ConsumptionView,
    private val setPlayerFullScreen: SetPlayerFullScreen,
    private val setPlayerEventListener: SetPlayerEventListener,
    private val changePlayerPlaybackQuality: ChangePlayerPlaybackQuality,
    private val play: Play,
    private val playEpisode: PlayEpisode,
    private val pause: Pause,
    private val resources: Resources,
    private val castStatusChecker: CastStatusChecker,
    internal val login: Login,
    internal val logout: Logout,
    private val cast: Cast,
    private val navigator: Navigator
) : CastCallback, CastStatusCheckerListener, LoginCallback {

    /**
     * Held weakly so the presenter does not keep a destroyed view alive. Every view call goes
     * through get()?., so once the view is collected those calls do nothing.
     */
    internal val viewRef = WeakReference(view)
    /**
     * True only after castMedia has actually handed media to the cast device.
     * returnPlaybackToPlayerIfNeeded uses it to decide whether local playback must resume.
     */
    private var isCasting: Boolean = false
    /**
     * Set as soon as a device connects, even when no media is known yet. Later play calls then go
     * to castMedia instead of the local player.
     */
    private var shouldCastMedia: Boolean = false
    /**
     * Guards showBinge so the binge prompt reaches the view once per media. Both play overloads
     * clear it when new media starts.
     */
    internal var isShowingBinge = false
    private var playerMedia: PlayerMedia? = null

    /**
     * Registered with the player in onViewCreated. Each error handler shows its message and then
     * the tapume, so the player is covered while the message is up.
     */
    private val playerEventListenerCallback = object: SetPlayerEventListenerCallback {
        override fun showBinge(next: BingeNextEpisodeResult) {
            if(!isShowingBinge) {
                isShowingBinge = true
                viewRef.get()?.onShowBinge(next)
            }
        }

        override fun showAuthenticationRequiredMessage(errorCode: Int) {
            // The retry action logs out before logging in, so the new login starts from a cleared
            // session.
            viewRef.get()?.showAuthenticationRequiredMessage(errorCode) {
                logout.execute()
                login.execute()
            }
            viewRef.get()?.showTapume()
        }

        override fun showUnauthorizedDeviceMessage(errorCode: Int) {
            viewRef.get()?.showUnauthorizedDeviceMessage(errorCode) {
                logout.execute()
                login.execute()
            }
            viewRef.get()?.showTapume()
        }

        override fun showGeoBlockedMessage(errorCode: Int) {
            viewRef.get()?.showGeoBlockedMessage(errorCode)
            viewRef.get()?.showTapume()
        }

        override fun showGeofencingMessage(errorCode: Int) {
            viewRef.get()?.showGeofencingMessage(errorCode)
            viewRef.get()?.showTapume()
        }

        override fun showUnavaibleLocationMessage(errorCode: Int) {
            // The retry calls the presenter's play(), which replays the stored playerMedia through
            // the same local or cast routing.
            viewRef.get()?.showUnavaibleLocationMessage(errorCode) {
                play()
            }
            viewRef.get()?.showTapume()
        }

        override fun showSimultaneousAccessMessage(errorCode: Int) {
            viewRef.get()?.showSimultaneousAccessMessage(errorCode) {
                play()
            }
            viewRef.get()?.showTapume()
        }

        override fun showVideoNotFoundMessage(errorCode: Int) {
            viewRef.get()?.showVideoNotFoundMessage(errorCode) {
                play()
            }
            viewRef.get()?.showTapume()
        }

        override fun showUnknowErrorMessage(errorCode: Int) {
            viewRef.get()?.showUnknowErrorMessage(errorCode) {
                play()
            }
            viewRef.get()?.showTapume()
        }

        override fun showAdultContentMessage(errorCode: Int) {
            viewRef.get()?.showAdultContentMessage(errorCode)
            viewRef.get()?.showTapume()
        }

        override fun onVideoComplete() {
            viewRef.get()?.showTapume()
        }

        override fun onPlayerFullScreen() {
            this@ConsumptionPresenter.onPlayerFullScreen()
        }

        override fun onPlayerNormalScreen() {
            this@ConsumptionPresenter.onPlayerNormalScreen()
        }

    }

    override fun onDeviceConnected() {
        shouldCastMedia = true
        // If media is already loaded it is cast right away. Otherwise only the flag is set, and
        // the next play call casts.
        playerMedia?.let { castMedia(it) }
    }

    private fun castMedia(media: PlayerMedia) {
        isCasting = true
        // Local playback is paused before the media goes to the cast device. The presenter is
        // passed as the CastCallback, so cast results come back to it.
        pause.with(true).execute()
        cast.with(media,this).execute()
    }

    override fun onDeviceNotConnected() {
        returnPlaybackToPlayerIfNeeded()
    }

    override fun onNoDevicesAvailable() {
        returnPlaybackToPlayerIfNeeded()
    }

    override fun onDeviceConnecting() {
        pause.with(true).execute()
        // Playback pauses while the connection is still pending, and a fixed plain label replaces
        // the player.
        viewRef.get()?.showCastTapume(SpannableString("Conectando..."))
    }


    private fun returnPlaybackToPlayerIfNeeded() {
        // Does nothing unless media is actually being cast. Clearing both flags makes the play()
        // that follows use the local player instead of casting again.
        if (isCasting) {
            shouldCastMedia = false
            isCasting = false
            play()
        }
    }

    fun play() {
        // Does nothing when no media has been played yet. An Episode is replayed as non-binge with
        // no BingeAction, and any other media uses the generic overload.
        playerMedia?.also {
            if(it is Episode) {
                play(it, false, null)
            } else {
                play(it)
            }
        }
    }



    /**
     * The value is matched against both a Configuration constant and an ActivityInfo constant. The
     * default -1, or any other value, falls through to portrait.
     */
    open fun onViewCreated(orientation: Int = -1) {
        when(orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> onLandScape()
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                viewRef.get()?.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            }
            else -> onPortrait()
        }
        setPlayerEventListener.with(playerEventListenerCallback).execute()
        castStatusChecker.with(this).execute()
    }

    fun onViewStart() {
        pause.with(false).execute()
    }

    open fun onLandScape() {
        updateFullScreenLayout()
    }

    open fun onPortrait() {
        updateNormalScreenLayout()
    }

    /**
     * Called when the player itself asks for full screen. The rotation that follows is expected to
     * reach onLandScape.
     */
    open fun onPlayerFullScreen() = viewRef.get()?.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)

    open fun onPlayerNormalScreen() {
        viewRef.get()?.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        // Portrait is forced first, and after 1000 ms the orientation goes back to
        // SCREEN_ORIENTATION_USER so the user can rotate freely again. Each call creates a new
        // Timer.
        Timer().schedule(object: TimerTask() {
            override fun run() {
                viewRef.get()?.setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
            }
        }, 1000)
    }

    protected fun updateNormalScreenLayout() {
        viewRef.get()?.setSystemUINormalScreen()
        viewRef.get()?.setNormalScreen()
        // The view is updated before the player is told about the mode, so both end up in the same
        // state.
        setPlayerFullScreen.with(false).execute()
    }

    protected fun updateFullScreenLayout() {
        viewRef.get()?.setSystemUIFullScreen()
        viewRef.get()?.setFullScreen()
        setPlayerFullScreen.with(true).execute()
    }

    /**
     * Uses the same portrait-then-user sequence as onPlayerNormalScreen, but here it starts from
     * the back action.
     */
    open fun onBackPressedOnFullScreen() {
        viewRef.get()?.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        Timer().schedule(object: TimerTask() {
            override fun run() {
                viewRef.get()?.setOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
            }
        }, 1000)
    }

    fun onPlaybackQualityChanged() {
        changePlayerPlaybackQuality.execute()
    }


    fun play(episode: Episode, isBinge: Boolean, bingeAction: BingeAction?) {
        // Media is stored and the binge flag cleared before branching, so a later play() can
        // replay this episode and the next binge prompt can still appear.
        playerMedia = episode
        isShowingBinge = false
        if (shouldCastMedia) {
            castMedia(episode)
        } else {
            if (isBinge) {
                // The binge mode must be set on playEpisode before with(...).execute(), because
                // execute runs with whichever mode was set last.
                playEpisode.setIsBinge(bingeAction)
            } else {
                playEpisode.setIsNotBinge()
            }
            playEpisode.with(episode, this).execute()
        }
    }

    /**
     * Same routing as the Episode overload, but without binge handling. The generic Play use case
     * is used.
     */
    fun play(playerMedia: PlayerMedia) {
        this.playerMedia = playerMedia
        isShowingBinge = false
        if (shouldCastMedia) {
            castMedia(playerMedia)
        } else {
            play.with(playerMedia, this).execute()

        }
    }

    override fun showChannelNotInPackageMessage(channelName: String) {
        viewRef.get()?.showChannelNotInPackageMessage(channelName)
    }

    override fun showParentalControlDeniedMessage(classification: String) {
        // The error code comes from the PARENTAL_CONTROL error type. The view's action opens the
        // parental control site through the navigator.
        viewRef.get()?.showParentalControlDeniedMessage(classification, br.com.alsavel.android.vsp.domain.player.Error.Type.PARENTAL_CONTROL.code) {
            navigator.navigateParentalControlSite()
        }
    }

    override fun showAuthorizer() {
        // Login reports back to this presenter. On success, onLoginSuccess shows the authorizer
        // logo.
        login.with(this).execute()
    }

    override fun showTapume() {
        viewRef.get()?.showTapume()
    }

    override fun hideTapume() {
        viewRef.get()?.hideTapume()
    }

    private fun createConnectedLabel(deviceName: String): SpannableString {
        // The device name is formatted into the cast label string resource.
        val text = resources.getString(R.string.cast_tapume_label, deviceName)
        val connectedLabel = SpannableString(text)
        // All three spans run from character 18 to the end of the text. The formatted string must
        // therefore be at least 18 characters long, or setSpan throws.
        connectedLabel.setSpan(StyleSpan(Typeface.BOLD), 18, connectedLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        connectedLabel.setSpan(RelativeSizeSpan(1.0f), 18, connectedLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        connectedLabel.setSpan(ForegroundColorSpan(Color.WHITE), 18, connectedLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return connectedLabel

    }



    override fun showCastTapume(deviceName: String) {
        val label = createConnectedLabel(deviceName)
        viewRef.get()?.showCastTapume(label)
    }

    /**
     * Pauses with the same argument as castMedia and onDeviceConnecting, unlike onViewStart, which
     * passes false.
     */
    fun stop() {
        pause.with(true).execute()
    }

    /**
     * Releases the play and cast use cases. It should be called when the view is torn down, after
     * which this presenter should not start playback again.
     */
    fun onDestroyView() {
        play.destroy()
        cast.destroy()
    }

    /**
     * A failed login leaves the view unchanged.
     */
    override fun onLoginFailure() {

    }

    override fun onLoginSuccess(account: Account) {
        // Reads the white logo image URL from the logged-in account's authorizer and passes it to
        // the view.
        val authorizerLogo = account.authorizer.whiteImageUrl
        viewRef.get()?.showAuthorizerLogo(authorizerLogo)
    }


}
