/*
 * Runs the full-screen video screen: it reads the video id from the launching intent, builds a
 * VideoController through VideoInjection and forwards lifecycle, player, cast and share events to
 * it. The controller calls back through the view interfaces to show error dialogs, tapumes, the
 * binge overlay and full-screen changes. Cast events from the shared Chromecast instance drive the
 * CustomViewCast widget, and that widget's status decides what its button does next. The
 * controller may stay null when injection fails, so every call to it is null-safe. The binding and
 * controller must be set in onCreate before any video is requested.
 */
package com.selvoro.globosatplay.video.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.binge.view.BingeView
import com.selvoro.globosatplay.binge.view.BingeViewModel
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.ImageLoader
import com.selvoro.globosatplay.core.exceptions.NullContextException
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.player.PlayerView
import com.selvoro.globosatplay.player.error.Error
import com.selvoro.globosatplay.player.error.ErrorPresenter
import com.selvoro.globosatplay.player.error.ErrorView
import com.selvoro.globosatplay.player.error.ErrorViewModel
import com.selvoro.globosatplay.player.player.plugins.SharePlugin
import com.selvoro.globosatplay.player.plugins.CastPlugin
import com.selvoro.globosatplay.player.position.VideoPositionViewModel
import com.selvoro.globosatplay.playground.cast.CustomViewCast
import com.selvoro.globosatplay.video.R
import com.selvoro.globosatplay.video.VideoController
import com.selvoro.globosatplay.video.databinding.ActivityVideoBinding
import com.selvoro.globosatplay.videoentity.Video
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener
import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.api.playback.GlobocastMediaListener
import tv.com.selvoro.globocastsdk.core.deviceService.Device

/**
 * One instance acts as view and as listener: it is registered with CastPlugin, SharePlugin, the
 * Chromecast media and connection listeners and the cast widget's click handler.
 */
class VideoActivity : AppCompatActivity(),
    VideoView,
    PlayerView,
    ErrorView,
    View.OnClickListener,
    BingeView,
    GlobocastConnectionListener,
    CastPlugin.Listener,
    SharePlugin.Listener, GlobocastMediaListener {

    /**
     * Null until onCreate inflates the layout; reading binding before then throws.
     */
    private var _binding: ActivityVideoBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null if tryCreateController catches NullContextException, and every later controller
     * call is then skipped.
     */
    internal var controller: VideoController? = null
    private val auth = AuthManager.instance
    private val injection = VideoInjection()
    /**
     * Shared singleton. This activity adds itself as media listener once in onCreate and as
     * connection listener on every onResume.
     */
    private var chromecast: Chromecast = Chromecast.instance
    /**
     * Last device reported by onGlobocastConnect. It is cleared on disconnect, so sendToCast may
     * receive null and pass a null device name to the widget.
     */
    private var currentDevice: Device? = null
    private var currentVideo: Video? = null
    /**
     * Null emissions are ignored; a non-null model opens the error dialog with no extra action on
     * its first button.
     */
    private val errorObserver: Observer<ErrorViewModel?> =
        Observer { viewModel ->
            viewModel?.let {
                showError(it, null)
            }
        }

    /**
     * Only a true value rebuilds the cast widget; false is ignored.
     */
    private val updateCastTapumeObserver: Observer<Boolean> =
        Observer { shouldUpdate ->
            if (shouldUpdate) {
                updateLiveCustomViewCast()
            }
        }

    companion object {
        /**
         * Intent extra key for the video id; getVideoId turns a missing extra into an empty
         * string.
         */
        const val VIDEO_ID_EXTRA = "VIDEO_ID_EXTRA"
    }

    //region Setups
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation must come first because tapume and error code read views through binding.
        _binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        auth.setActivity(this)
        CastPlugin.setListener(this).build()
        SharePlugin.setListener(this).build()
        chromecast.addMediaListener(this)

        // The widget forwards its clicks to onClick, which reacts only to the customViewCastButton
        // id.
        findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).click(this)
        findViewById<ViewStub>(R.id.errorStub).setOnClickListener(this)
        // Must run before the two controller calls below; if it fails, those calls do nothing.
        tryCreateController()
        controller?.setupShareSettings(
            getString(R.string.share_body_message),
            getString(R.string.share_vod_url),
            getVideoId().toIntOrNull()
        )
        controller?.showVideo(getVideoId())
        enterFullScreen()
    }

    val playerContainerId: Int
        get() = R.id.playerContainer

    private fun tryCreateController() {
        try {
            controller = injection
                .setActivity(this)
                .setErrorObserver(errorObserver)
                .setUpdateCastTapumeObserver(updateCastTapumeObserver)
                .build()
        } catch (exceptionContextNull: NullContextException) {
            // The dialog still appears without a controller; only the screen-view call inside
            // showError is skipped.
            showError(
                ErrorPresenter().getUnknowError(Error.CONNECTION_ERROR.code), null
            )
        }
    }
    //endregion

    //region Lifecycle
    override fun videoPositionChanged(videoPosition: VideoPositionViewModel) {
        // Passes both the percentage and the time of the position on to the controller.
        controller?.videoPositionChanged(videoPosition.percentage, videoPosition.time)
    }

    override fun onResume() {
        super.onResume()
        // The same intent id is passed on each resume, so the controller is told which video to
        // resume.
        controller?.onResumed(getVideoId())
        runOnUI {
            // Registration runs on the UI thread and repeats on every resume.
            chromecast.addConnectionListener(this)
        }

        // Immersive flags are applied again each time the activity returns to the foreground.
        hideSystemUI()
    }

    override fun onPause() {
        super.onPause()
        controller?.onViewPaused()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.onViewDestroyed()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, not only after creation, so the controller's onViewCreated can
        // run several times.
        controller?.onViewCreated()
    }

    override fun onStop() {
        super.onStop()
        controller?.onViewHidden()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button closes the screen, but the item is still passed to super.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    override fun play(video: Video) {
        // The arriving video is handed straight to the controller, which decides how to play it.
        controller?.onVideoArrived(video)
    }
    //endregion

    //region ErrorView - dialog
    override fun showError(viewModel: ErrorViewModel, onClickBt1: (() -> Unit)?) {
        runOnUI {
            // The thumbnail is set on the unauthorized tapume before it is made visible behind the
            // dialog.
            setThumbImageAtPlayerTapume(binding.consumptionUnauthorizedTapume.playerTapumeThumb)

            findViewById<View>(R.id.consumptionUnauthorizedTapume).visibility = View.VISIBLE

            // Not cancelable, so the dialog closes only through a button; the first button
            // dismisses, then runs onClickBt1 if one was given.
            val alert = AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(viewModel.title)
                .setMessage(viewModel.message)
                .setPositiveButton(
                    viewModel.button1,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        onClickBt1?.invoke()
                    }
                )


            // The second button is added only when the model has a label for it, and it only
            // dismisses.
            viewModel.button2?.let {
                alert?.setNegativeButton(it, DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                })
            }

            // The screen-view call is sent before the dialog is shown.
            controller?.sendConnectionlessScreenView()
            alert.create().show()

            // Tapping the tapume after the dialog hides it; each showError call replaces this
            // listener.
            findViewById<View>(R.id.consumptionUnauthorizedTapume).setOnClickListener {
                findViewById<View>(R.id.consumptionUnauthorizedTapume).visibility = View.GONE
            }
        }
    }
    //endregion

    //region OnClickListener
    override fun onClick(view: View?) {

        runOnUI {
            when (view?.id) {
                R.id.customViewCastButton -> {

                    // The status picks the action. STOPPED sends to cast, PLAYING pauses, PAUSED
                    // resumes if still casting or else sends again, and any other state, such as
                    // BUFFERING, hides loading and plays.
                    val status = findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).status

                    when (status) {
                        CustomViewCast.State.STOPPED ->{
                            sendToCast(currentDevice)
                        }

                        CustomViewCast.State.PLAYING ->{
                            chromecast.pause()
                        }

                        CustomViewCast.State.PAUSED -> {
                            if (chromecast.isCasting()) {
                                findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).hideLoading()
                                chromecast.play()
                            } else {
                                sendToCast(currentDevice)
                            }
                        }

                        else -> {
                            findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).hideLoading()
                            chromecast.play()
                        }
                    }
                }
            }
        }
    }
    //endregion

    //region BingeView
    override fun showBinge(bingeViewModel: BingeViewModel) {
        runOnUI {
            // All binge views are children of the binge container and are looked up inside it.
            val bingeThumb = findViewById<View>(R.id.binge).findViewById<AppCompatImageView>(R.id.bingeWatchingThumb)
            val bingeExit = findViewById<View>(R.id.binge).findViewById<AppCompatImageView>(R.id.bingeWatchingExit)
            val bingePlay = findViewById<View>(R.id.binge).findViewById<AppCompatImageView>(R.id.bingeWatchingPlay)
            val bingeDescription = findViewById<View>(R.id.binge).findViewById<AppCompatTextView>(R.id.bingeWatchingDescription)
            val bingeNext = findViewById<View>(R.id.binge).findViewById<AppCompatTextView>(R.id.bingeWatchingNext)
            val bingeProgressBar = findViewById<View>(R.id.binge).findViewById<ContentLoadingProgressBar>(R.id.bingeWatchingProgressBar)

            // Slide-up entry animation, slowed toward its end by the decelerate interpolator.
            val animationBinge = AnimationUtils.loadAnimation(this, R.anim.set_translate_vertical_up).apply {
                interpolator = DecelerateInterpolator(1f)
            }

            findViewById<View>(R.id.binge).visibility = View.VISIBLE
            findViewById<View>(R.id.binge).startAnimation(animationBinge)

            // Shared by the thumbnail click and the end listener, so a manual choice stops the
            // automatic start.
            var progressAnimationWasCanceled = false
            // Progress runs from 0 to 101 over counterDurationInMilli; with 5000 ms each step
            // takes about 50 ms.
            val progressAnimator = ObjectAnimator.ofInt(
                    bingeProgressBar, "progress", 0, 100 + 1
            )

            // A thumbnail tap starts the next video at once, without waiting for the countdown.
            bingeThumb.let {
                it.visibility = View.VISIBLE
                ImageLoader.load(this, bingeViewModel.thumbURL, null, it)
                it.setOnClickListener {
                    // cancel() also fires onAnimationEnd, which must not start the video a second time
                    progressAnimationWasCanceled = true
                    progressAnimator.cancel()
                    findViewById<View>(R.id.binge).visibility = View.GONE
                    controller?.showVideo(bingeViewModel.videoID)
                }
            }

            // Exit only hides the overlay while the animator keeps running; onAnimationEnd then
            // sees the overlay as GONE and does not autoplay.
            bingeExit?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    findViewById<View>(R.id.binge).visibility = View.GONE
                }
            }
            bingePlay?.visibility = View.VISIBLE
            bingeDescription?.apply {
                visibility = View.VISIBLE
                text = bingeViewModel.videoTitle
            }
            bingeNext?.visibility = View.VISIBLE
            bingeProgressBar?.show()
            findViewById<View>(R.id.binge).bringToFront()

            // The duration must be set before start() to take effect.
            progressAnimator.duration = bingeViewModel.counterDurationInMilli.toLong()
            progressAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Autoplay happens only if neither the thumbnail nor the exit button was used
                    // during the countdown.
                    if (!progressAnimationWasCanceled &&
                            findViewById<View>(R.id.binge).visibility == View.VISIBLE) {

                        findViewById<View>(R.id.binge).visibility = View.GONE
                        controller?.showVideo(bingeViewModel.videoID)
                    }
                }
            })
            progressAnimator.start()
        }
    }
    //endregion

    //region GlobocastListener

    override fun onGlobocastConnectionFailed(error: GlobocastError) {}

    /**
     * The device is stored so that later sends and widget rebuilds can show its name.
     */
    override fun onGlobocastConnect(device: Device) {
        runOnUI {
            currentDevice = device
            controller?.onGlobocastConnected()
        }
    }

    /**
     * Clearing the device and hiding the widget means the next send shows no device name until a
     * new connection.
     */
    override fun onGlobocastDisconnect(lastPlaybackInfo: PlaybackInfo?) {
        runOnUI {
            currentDevice = null
            controller?.onGlobocastDisconnected()
            val customCast = findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast)
            customCast.visibility = View.GONE
        }
    }

    override fun onGlobocastChangeLanguageSettings(languageSettings: LanguageSettings) {
        runOnUI {
            controller?.onGlobocastChangeLanguageSettings(languageSettings)
        }
    }

    override fun onGlobocastEndPlayingMedia(lastPlaybackInfo: PlaybackInfo?) {
        runOnUI {
            // STOPPED makes the next widget click send the media again instead of resuming.
            findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).updateStatus(CustomViewCast.State.STOPPED)
        }
    }

    override fun onGlobocastMediaStateUpdate(state: PlaybackInfo.State) {
        runOnUI {
            // PLAYING also hides loading, BUFFERING shows loading with a status change, and
            // LOADING shows loading with the status left as it was.
            when(state){
                PlaybackInfo.State.PLAYING -> {
                    findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).hideLoading()
                    findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).updateStatus(CustomViewCast.State.PLAYING)
                }
                PlaybackInfo.State.PAUSED -> {
                    findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).updateStatus(CustomViewCast.State.PAUSED)
                }
                PlaybackInfo.State.BUFFERING -> {
                    findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).showMediaLoading()
                    findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).updateStatus(CustomViewCast.State.BUFFERING)
                }
                PlaybackInfo.State.LOADING -> {
                    findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast).showMediaLoading()
                }
                else -> {
                    // outros estados não são tratados.
                }
            }
        }
    }
    //endregion

    //region CastPlugin.Listener
    override fun onCastClick(view: View) {
        // Opens the device picker; the choice comes back through onGlobocastConnect.
        chromecast.showDevicesList(this)
    }
    //endregion

    //region SharePlugin.Listener
    override fun onShareClick() {
        // Share taps are only forwarded; the controller handles the event.
        controller?.onShareClickEvent()
    }
    //endregion

    //region Fullscreen
    private fun onEnterFullScreen() {
        runOnUI {
            controller?.onEnterFullScreen()
        }
    }

    private fun onExitFullScreen() {
        runOnUI {
            controller?.onExitFullScreen()
        }
    }

    override fun enterFullScreen() {
        runOnUI {
            // Forces the orientation from userLandscape before hiding the system bars and
            // notifying the controller.
            requestedOrientation = userLandscape()
            hideSystemUI()
            onEnterFullScreen()
        }
    }

    override fun exitFullScreen() {
        runOnUI {
            // Leaves the screen through the back action first, then tells the controller.
            onBackPressed()
            onExitFullScreen()
        }
    }

    /**
     * Empty here, so the orientation set by enterFullScreen stays as it is.
     */
    override fun releaseOrientationOnSmartphone() {}

    override fun lockPortraitOnSmartphone() {}

    override fun exitPlayer() {
        // Goes back and shows the action bar again, which hideSystemUI had hidden.
        onBackPressed()
        supportActionBar?.show()
    }

    //endregion

    //region Tapumes

    override fun showDeniedFreeUserTapume(firstButtonClickListener: (() -> Unit)?, secondButtonClickListener: (() -> Unit)?) {
        runOnUI {
            // Uses the same channel-not-in-package layout as the subscriber tapume; only the title
            // differs.
            setThumbImageAtPlayerTapume(binding.channelNotInPackageViewTapume.root.findViewById(R.id.playerTapumeThumb))

            val bt1 = binding.channelNotInPackageViewTapume.channelNotInPackageTapumeButton1
            val bt2 = binding.channelNotInPackageViewTapume.channelNotInPackageTapumeButton2

            adjustChannelNotInPackageTapumeTitle(
                getString(R.string.subscribers_only)
            )

            bt1.visibility = View.VISIBLE
            // Only the second button's text is set; the first keeps its text from the layout.
            bt2.text = getString(R.string.know_more)
            bt1.setOnClickListener {
                firstButtonClickListener?.invoke()
            }

            bt2.setOnClickListener {
                secondButtonClickListener?.invoke()
            }

            // The container is shown last, after its content and listeners are set.
            binding.channelNotInPackageViewTapume.channelNotInPackageTapume.visibility = View.VISIBLE
        }
    }

    override fun showDeniedAnonymousUserTapume(onClickListener: (() -> Unit)?) {
        runOnUI {
            // The vod tapume is shared with parental control; here it shows a login button.
            findViewById<View>(R.id.vodTapume)?.apply {
                setThumbImageAtPlayerTapume(findViewById(R.id.playerTapumeThumb))

                val titleView = this.findViewById<TextView>(R.id.vodTapumeTitle)
                val descriptionView = this.findViewById<TextView>(R.id.vodTapumeDescription)

                val button = this.findViewById<Button>(R.id.vodTapumeButton)

                titleView?.text = getString(R.string.watch_now)
                button?.text = getString(R.string.login)

                descriptionView?.text = getString(R.string.the_best_of_alsavel)

                button?.setOnClickListener {
                    onClickListener?.invoke()
                }

                button?.visibility = View.VISIBLE

                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Finds the container by id and changes its views the same way as the free-user tapume, but
     * with the channel_not_in_package title.
     */
    override fun showDeniedSubscriberTapume(firstButtonClickListener: (() -> Unit)?, secondButtonClickListener: (() -> Unit)?) {
        runOnUI {
            findViewById<View>(R.id.channelNotInPackageViewTapume)?.apply {
                setThumbImageAtPlayerTapume(findViewById(R.id.playerTapumeThumb))

                val bt1 = this.findViewById<Button>(R.id.channelNotInPackageTapumeButton1)
                val bt2 = this.findViewById<Button>(R.id.channelNotInPackageTapumeButton2)

                adjustChannelNotInPackageTapumeTitle(
                    getString(R.string.channel_not_in_package)
                )

                bt1.visibility = View.VISIBLE
                bt2.text = getString(R.string.know_more)
                bt1.setOnClickListener {
                    firstButtonClickListener?.invoke()
                }

                bt2.setOnClickListener {
                    secondButtonClickListener?.invoke()
                }

                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing if the container is not found in the current layout.
     */
    internal fun adjustChannelNotInPackageTapumeTitle(description: String) {
        findViewById<View>(R.id.channelNotInPackageViewTapume)?.let {
            val titleView: TextView = it.findViewById(R.id.channelNotInPackageTapumeTitle)
            titleView.text = description
        }
    }

    /**
     * Reuses the vod tapume with no button, so there is no action to take.
     */
    override fun showDeniedParentalControlTapume() {
        runOnUI {
            findViewById<View>(R.id.vodTapume)?.apply {
                setThumbImageAtPlayerTapume(findViewById(R.id.playerTapumeThumb))

                val titleView = this.findViewById<TextView>(R.id.vodTapumeTitle)
                val descriptionView = this.findViewById<TextView>(R.id.vodTapumeDescription)

                val button = this.findViewById<Button>(R.id.vodTapumeButton)

                titleView?.text = getString(R.string.parental_control)
                descriptionView?.text = getString(R.string.parental_control_message)

                button?.visibility = View.GONE

                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides only the three tapumes; the binge overlay and cast widget are left unchanged.
     */
    override fun hideTapumes() {
        findViewById<View>(R.id.vodTapume)?.visibility = View.GONE
        findViewById<View>(R.id.channelNotInPackageViewTapume)?.visibility = View.GONE
        findViewById<View>(R.id.consumptionUnauthorizedTapume)?.visibility = View.GONE
    }

    /**
     * Loads the controller's last selected thumbnail, with a placeholder drawable. An empty URL is
     * passed when there is no controller or thumbnail.
     */
    internal fun setThumbImageAtPlayerTapume(thumbView: ImageView) {
        ImageLoader.load(this@VideoActivity,
            controller?.getLastSelectedMediaThumb() ?: "",
            R.drawable.shape_placeholder_thumb_mobile, thumbView)
    }
    //endregion

    //region Globocast
    private fun sendToCast(device: Device?) {
        // The widget is set to PLAYING before the cast device reports any state. Later media state
        // updates then correct it.
        runOnUI {
            controller?.onCastTapumeClicked()
            findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast)?.run {
                this.deviceName(device?.name)
                this.urlBackground(controller?.getLastSelectedMediaThumb())
                this.updateStatus(com.selvoro.globosatplay.playground.cast.CustomViewCast.State.PLAYING)
                this.build()
                this.visibility = View.VISIBLE
            }
        }
    }
    //endregion

    //region System UI

    private fun userLandscape(): Int = 11

    private fun hideSystemUI() {
        // The immersive sticky flags keep the bars hidden after a swipe shows them for a moment.
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)

        // The window-level fullscreen flag is set as well as the view flags.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        supportActionBar?.hide()
    }

    private fun getVideoId(): String {
        // A missing extra gives an empty id, which is still passed to the controller.
        return intent.getStringExtra(VIDEO_ID_EXTRA) ?: ""
    }
    //endregion

    //region cast tap
    private fun updateLiveCustomViewCast() {
        // Same steps as sendToCast, but it uses the stored currentDevice and is triggered by the
        // controller's LiveData.
        runOnUI {
            controller?.onCastTapumeClicked()
            findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast)?.run {
                this.deviceName(currentDevice?.name)
                this.urlBackground(controller?.getLastSelectedMediaThumb())
                this.updateStatus(CustomViewCast.State.PLAYING)
                this.build()
                this.visibility = View.VISIBLE
            }
        }
    }
    //endregion

}
