/*
 * Work runs in two directions. Lifecycle, configuration, Back and result events go to
 * consumptionPresenter through runOnBackground, and the presenter's calls to the ConsumptionView
 * methods switch back with runOnUI before they touch views or show dialogs. The presenter and its
 * player manager are created in onContentChanged, so a subclass must set its layout before
 * anything reads consumptionPresenter. onConfigurationChanged and onBackPressed read it without
 * checking that it is initialized. Location requests keep their callback in a field and finish in
 * onRequestPermissionsResult or onActivityResult, which forward every result together with its
 * request code.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivationCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionRepository
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult
import br.com.alsavel.android.vsp.presentation.android.utils.LocationUtils
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality
import br.com.alsavel.android.vsp.data.manager.player.PlayerManager
import br.com.alsavel.android.vsp.presentation.factory.data.manager.player.PlayerManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.consumption.base.ConsumptionPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackQualityListener
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackQualitySettingsFragment

/**
 * Base of the playback screens (live, movie and show, programme): the player in the container
 * that the screen names, the consumption presenter that drives it, and the messages and
 * full-screen changes that the presenter asks for. The player is built once the screen has set its
 * layout.
 */
abstract class ConsumptionActivity : AppCompatActivity(), ConsumptionView, GPSPermissionRepository {

    /**
     * askPermission and askGpsActivation set these fields, which keep their value after a result
     * arrives. A new request replaces the stored callback. A result that arrives when none is
     * stored is dropped by the safe call.
     */
    private var gpsPermissionCallback: GPSPermissionCallback? = null
    private var askGPSActivationCallback: AskGPSActivationCallback? = null

    /**
     * Set once, in onContentChanged. Reading it before the screen's first setContentView throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var consumptionPresenter: ConsumptionPresenter

    /**
     * The id of the view in the screen's layout that hosts the player. It is read in
     * onContentChanged, so it must resolve once the layout is set.
     */
    abstract fun getPlayerContainerID(): Int

    fun getConsumptionPresenter(): ConsumptionPresenter = consumptionPresenter

    /**
     * Full screen is judged only by the landscape configuration, not by the toolbar or system
     * bars.
     */
    fun isInFullscreen(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Built when the screen sets its layout, so it stands before the screen's own presenter, started
    // later in onCreate, hands it a video.
    override fun onContentChanged() {
        super.onContentChanged()
        // onContentChanged runs on every setContentView or addContentView. This guard keeps a
        // single player and presenter per activity instance.
        if (this::consumptionPresenter.isInitialized) return
        val playerManager: PlayerManager = PlayerManagerFactory.create(getPlayerContainerID(), this)
        consumptionPresenter = ConsumptionPresenterFactory.create(this, playerManager)
        // The presenter's view-created work is handed to ViewCreatedAction and run off the main
        // thread.
        runOnBackground(ViewCreatedAction(this))
    }

    override fun onStart() {
        super.onStart()
        // The check skips the start when no layout has been set yet, so no presenter exists.
        if (this::consumptionPresenter.isInitialized) runOnBackground { consumptionPresenter.onViewStart() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for changes the activity declares it handles itself; for other
        // changes it recreates the activity instead. The orientation comes from newConfig, and
        // only the presenter call runs in the background.
        runOnBackground {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) consumptionPresenter.onLandScape()
            else consumptionPresenter.onPortrait()
        }
    }

    override fun onBackPressed() {
        // In landscape, Back is passed to the presenter and the screen stays open. In portrait,
        // the default Back runs.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnBackground { consumptionPresenter.onBackPressedOnFullScreen() }
        } else {
            super.onBackPressed()
        }
    }

    protected fun lockOrientationOnPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * SCREEN_ORIENTATION_USER hands rotation back to the user's setting after
     * lockOrientationOnPortrait.
     */
    protected fun unlockOrientetion() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * The playback quality options in a bottom sheet; a new choice is applied to the playing video.
     */
    fun showBandWidthControlBottomSheet() {
        // Each call shows a new sheet under the tag PLAYBACK_QUALITY.
        PlaybackQualityBottomSheet().show(supportFragmentManager, "PLAYBACK_QUALITY")
    }

    /**
     * As a nested, non-inner class, the sheet reaches the presenter only by casting its host
     * activity. Hosted by another activity, a quality change does nothing.
     */
    class PlaybackQualityBottomSheet : BottomSheetDialogFragment(), PlaybackQualityListener {
        /**
         * Each instance starts as false, so a sheet rebuilt after recreation ignores its first
         * callback again.
         */
        private var opened = false

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
                inflater.inflate(R.layout.bottom_sheet_playback_quality, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The options fragment is created with the player_local string. replace swaps it into
            // the sheet's container, removing any earlier fragment there.
            val options = PlaybackQualitySettingsFragment.newInstance(getString(R.string.player_local))
            options.playbackQualityListener = this
            childFragmentManager.beginTransaction().replace(R.id.playbackQualityOptions, options).commit()
        }

        // The stored quality is heard first, when the options open; only later choices change
        // the player.
        override fun onPlaybackQualityChanged(playbackQuality: PlaybackQuality) {
            if (opened) (activity as? ConsumptionActivity)?.consumptionPresenter?.onPlaybackQualityChanged()
            opened = true
        }
    }

    /**
     * Geo blocking and geofencing show the same string, told apart only by the error code.
     */
    override fun showGeoBlockedMessage(errorCode: Int) = showMessage(getString(R.string.unavaible_location_message, errorCode))

    override fun showGeofencingMessage(errorCode: Int) = showMessage(getString(R.string.unavaible_location_message, errorCode))

    override fun showAdultContentMessage(errorCode: Int) = showMessage(getString(R.string.adult_content_message, errorCode))

    override fun showChannelNotInPackageMessage(channelName: String) = showMessage(getString(R.string.channel_not_in_package_message, channelName))

    /**
     * These simple notices run on the UI thread and have a single confirm button whose null
     * listener only dismisses the dialog.
     */
    private fun showMessage(message: String) = runOnUI {
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.error_report_alert_confirm_button, null)
                .show()
    }

    /**
     * Dialogs that call onClick afterwards are built by action classes, which receive this
     * activity, the error code and the callback.
     */
    override fun showUnknowErrorMessage(errorCode: Int, onClick: () -> Unit) = runOnUI(UnknownErrorDialogAction(this, errorCode, onClick))

    override fun showAuthorizerLogo(authorizerLogo: String) = runOnUI(ShowAuthorizerLogoAction(this, authorizerLogo))

    override fun showParentalControlDeniedMessage(classification: String, errorCode: Int, onClick: () -> Unit) =
            runOnUI(ParentalControlDeniedDialogAction(this, classification, errorCode, onClick))

    override fun showVideoNotFoundMessage(errorCode: Int, onClick: () -> Unit) = runOnUI(VideoNotFoundDialogAction(this, errorCode, onClick))

    override fun showUnavaibleLocationMessage(errorCode: Int, onClick: () -> Unit) = runOnUI(UnavailableLocationDialogAction(this, errorCode, onClick))

    override fun showSimultaneousAccessMessage(errorCode: Int, onClick: () -> Unit) = runOnUI(SimultaneousAccessDialogAction(this, errorCode, onClick))

    override fun showUnauthorizedDeviceMessage(errorCode: Int, onClick: () -> Unit) = runOnUI(UnauthorizedDeviceDialogAction(this, errorCode, onClick))

    override fun showAuthenticationRequiredMessage(errorCode: Int, onClick: () -> Unit) =
            runOnUI(AuthenticationRequiredDialogAction(this, errorCode, onClick))

    /**
     * The safe calls make these a no-op in a layout without playerTapume or its label.
     */
    override fun hideTapume() = runOnUI { findViewById<View>(R.id.playerTapume)?.visibility = View.GONE }

    override fun showTapume() = runOnUI { findViewById<View>(R.id.playerTapume)?.visibility = View.VISIBLE }

    /**
     * The cast cover shows the same view as showTapume and also sets its label text.
     */
    override fun showCastTapume(message: SpannableString) = runOnUI {
        findViewById<View>(R.id.playerTapume)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.playerTapumeLabel)?.text = message
    }

    /**
     * The orientation the presenter asks for is applied on the UI thread and replaces any lock set
     * by the helpers above.
     */
    override fun setOrientation(orientation: Int) = runOnUI { requestedOrientation = orientation }

    /**
     * Full and normal screen change only the toolbar. The system bars are handled separately by
     * the setSystemUI methods below.
     */
    override fun setFullScreen() = runOnUI { findViewById<View>(R.id.toolbar)?.visibility = View.GONE }

    override fun setNormalScreen() = runOnUI { findViewById<View>(R.id.toolbar)?.visibility = View.VISIBLE }

    @Suppress("DEPRECATION")
    override fun setSystemUIFullScreen() = runOnUI {
        // The status and navigation bars are hidden. With IMMERSIVE_STICKY, a swipe shows them for
        // a moment and they hide again without clearing the flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    @Suppress("DEPRECATION")
    override fun setSystemUINormalScreen() = runOnUI { window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE }

    /**
     * Ignored by default; a screen that offers the next episode overrides it.
     */
    override fun onShowBinge(nextEpisode: BingeNextEpisodeResult) = Unit

    override fun askPermission(gpsPermissionCallback: GPSPermissionCallback) {
        // The callback is stored before the request, so the answer that reaches
        // onRequestPermissionsResult finds it.
        this.gpsPermissionCallback = gpsPermissionCallback
        runOnUI { LocationUtils().requestLocationPermission(this) }
    }

    override fun askGpsActivation(askGPSActivationCallback: AskGPSActivationCallback) {
        this.askGPSActivationCallback = askGPSActivationCallback
        runOnUI { LocationUtils().displayLocationSettingsRequest(this) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result, whatever its request code, goes to the stored callback off the
        // main thread; the callback has to match the code itself.
        runOnBackground { gpsPermissionCallback?.onPermissionRequestResult(requestCode, grantResults) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded the same way, including results from requests
        // unrelated to location.
        runOnBackground { askGPSActivationCallback?.onGpsActivationResult(requestCode, resultCode) }
    }
}
