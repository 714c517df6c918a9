/*
 * Shows the live channel screen and acts as the view that two controllers drive: it inflates the
 * layout, then builds `LiveController` and `LivePlayerController` through `LiveInjection` in
 * `onViewCreated`. The controllers call back through the `LiveView`, `PlayerView`, `ErrorView` and
 * `GeofenceView` methods, which show or hide the overlay containers, the channel navigation and
 * the cast control. A channel picked in the navigation goes from `liveController.getBroadcast` to
 * the consumption controller's share and transmission setup. Its id is kept in `mediaSelected` and
 * survives through the instance-state bundle. Chromecast connection and media callbacks update
 * `fragmentLiveCustomViewCast` and notify the consumption controller. Lifecycle and visibility
 * changes are forwarded to both controllers, so nothing that touches them may run before
 * `onViewCreated`.
 */
package com.selvoro.globosatplay.live.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.channelnavigation.mobile.ui.view.ChannelNavigation
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.OnBackPressedListener
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.deeplink.DeeplinkProvider
import com.selvoro.globosatplay.geofencing.view.GeofenceView
import com.selvoro.globosatplay.geofencing.view.LocationPermissionRequesterFragment
import com.selvoro.globosatplay.live.LiveController
import com.selvoro.globosatplay.live.LiveInjection
import com.selvoro.globosatplay.live.LivePlayerController
import com.selvoro.globosatplay.live.R
import com.selvoro.globosatplay.playbackquality.view.bottomsheet.PlaybackQualityBottomSheet
import com.selvoro.globosatplay.player.FullScreenBehaviorActivity
import com.selvoro.globosatplay.player.PlayerView
import com.selvoro.globosatplay.player.error.ErrorView
import com.selvoro.globosatplay.player.error.ErrorViewModel
import com.selvoro.globosatplay.player.player.plugins.SharePlugin
import com.selvoro.globosatplay.player.plugins.CastPlugin
import com.selvoro.globosatplay.player.position.VideoPositionViewModel
import com.selvoro.globosatplay.playground.cast.CustomViewCast
import com.selvoro.globosatplay.subscriber_club.SubscriberClub
import com.urbanairship.UAirship

import kotlinx.android.synthetic.main.fragment_live.*

import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener
import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.api.playback.GlobocastMediaListener
import tv.com.selvoro.globocastsdk.core.deviceService.Device

class LiveFragment : LocationPermissionRequesterFragment(),
    LiveView,
    PlayerView,
    ErrorView,
    GeofenceView,
    DeeplinkProvider,
    GlobocastConnectionListener,
    GlobocastMediaListener,
    CastPlugin.Listener,
    SharePlugin.Listener,
    View.OnClickListener,
    OnBackPressedListener,
    LifecycleObserver {

    /**
     * Reads the channel slug from the hosting activity's intent. It is null when the fragment has
     * no activity or the intent lacks the extra.
     */
    override val deeplinkIntentParameter: String?
        get() {
            val intent = activity?.intent
            return intent?.getStringExtra(CHANNEL_SLUG_EXTRA)
        }

    /**
     * Shared cast instance. This fragment registers on it as a media listener in `onViewCreated`
     * and as a connection listener on every `onResume`.
     */
    private var chromecast: Chromecast = Chromecast.instance
    /**
     * Decides whether `onBackPressed` consumes the press. It is set by `onActivityEnterFullScreen`
     * and `onActivityExitFullScreen`, and on tablets also by `enterFullScreen` and
     * `exitFullScreen`.
     */
    private var isFullscreen: Boolean = false
    /**
     * Set when a cast device connects and cleared on disconnect. Its name feeds the cast view, and
     * a null device passes a null name.
     */
    private var currentDevice: Device? = null
    /**
     * Flipped by the lifecycle observer: true after `onStop`, false after `onStart`. Both
     * `onMoveToForeground` and `onMoveToBackground` return this same flag.
     */
    private var wasInBackground: Boolean = false
    /**
     * Id of the last chosen channel, kept as a string. It is restored from the saved bundle,
     * updated on startup and on channel selection, written back in `onSaveInstanceState` and
     * returned by `getSelected`.
     */
    private var mediaSelected: String? = null
    /**
     * Both controllers are lateinit and assigned in `onViewCreated`, so any view callback that
     * reaches them earlier throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var consumptionController: LivePlayerController
    internal lateinit var liveController: LiveController
    private lateinit var injection: LiveInjection

    /**
     * Delegates explicitly to the `PlayerView` implementation through a qualified `super` call.
     */
    override fun videoPositionChanged(videoPosition: VideoPositionViewModel) {
        super<PlayerView>.videoPositionChanged(videoPosition)
    }

    /**
     * Snapshots this fragment's state into the companion field so the snapshot outlives this
     * instance. `saveFragmentInstanceState` throws `IllegalStateException` when the fragment is
     * not attached to the given manager; that is caught and printed, and the previous snapshot is
     * left as it was.
     */
    override fun saveState(supportFragmentManager: FragmentManager) {
        try {
            super.saveState(supportFragmentManager)
            liveSavedState = supportFragmentManager.saveFragmentInstanceState(this)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Reapplies the stored snapshot. `setInitialSavedState` has an effect only before the fragment
     * is added, and a null snapshot applies no state.
     */
    override fun restoreState() {
        super.restoreState()
        setInitialSavedState(liveSavedState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this the menu is not routed here, and the `bandwidthControl` item never reaches
        // `onOptionsItemSelected`.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()

        // Tracks whether the fragment's lifecycle has passed through stop since the last start,
        // feeding `wasInBackground`.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                wasInBackground = false
            }
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                wasInBackground = true
            }
        })

        // The saved id from a previous instance is the fallback used below when no argument is
        // present.
        mediaSelected = savedInstanceState?.getString(MEDIA_ID_EXTRA)

        // Enables user notifications through the Urban Airship push manager on every view
        // creation.
        UAirship.shared().pushManager.setUserNotificationsEnabled(true)
        // `LiveInjection` receives this fragment as the view, and the controllers are made from it
        // before anything below calls into them.
        injection = LiveInjection(this)
        fragmentLiveCustomViewCast.click(this)
        liveController = injection.makeLiveController()
        consumptionController = injection.makeConsumptionController()
        chromecast.addMediaListener(this)

        // media id from the arguments, falling back to the saved state. The argument is taken
        // once, so a view created again (a rotation) keeps the channel picked since.
        val mediaId = mediaId ?: mediaSelected
        arguments?.remove(MEDIA_ID_EXTRA)
        CastPlugin.setListener(this).build()
        consumptionController.onViewCreated()
        liveController.sendLiveScreenView()
        liveController.onViewCreated()
        // `toInt` throws `NumberFormatException` for a non-numeric id. For example, "42" selects
        // media 42 in the live controller and EPG item 42 in the consumption controller, then is
        // kept as the current selection.
        if (mediaId != null) {
            liveController.onMediaSelected(mediaId.toInt())
            consumptionController.onEpgSelected(mediaId.toInt())
            mediaSelected = mediaId
        }

        // Runs after the controllers exist, because the navigation listener calls into both of
        // them.
        setChannelNavigation()
        SharePlugin.setListener(this).build()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null selection is stored as a null string and reads back as null in `onViewCreated`.
        outState.putString(MEDIA_ID_EXTRA, mediaSelected)
    }

    /**
     * The controllers are resumed here only when the fragment is visible; a hidden fragment is
     * resumed later by `onHiddenChanged(false)`. The connection listener is added again on each
     * resume.
     */
    override fun onResume() {
        super.onResume()
        runOnUI {
            if (!isHidden) {
                liveController.onViewResumed()
                consumptionController.onViewResumed()
            }
            chromecast.addConnectionListener(this@LiveFragment)
        }
    }

    /**
     * Returns true only when the press was used to leave full screen; otherwise the host handles
     * it.
     */
    override fun onBackPressed(): Boolean {
        return if (isFullscreen) {
            exitFullScreen()
            true
        } else {
            false
        }
    }

    /**
     * The bandwidth item opens the playback quality bottom sheet. The call still falls through to
     * `super`, and `super`'s result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.bandwidthControl) {
            PlaybackQualityBottomSheet().also { bottomSheet ->
                bottomSheet.show(parentFragmentManager, bottomSheet.tag)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hiding pauses both controllers through their hidden hooks and showing resumes them. Unlike
     * `onResume`, this goes through `runOnBackground`.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        runOnBackground {
            if (hidden) {
                liveController.onViewHidden()
                consumptionController.onViewHidden()
            } else {
                liveController.onViewResumed()
                consumptionController.onViewResumed()
            }
        }
    }

    /**
     * Only the live controller gets a stop call; the consumption controller is notified on pause
     * and destroy.
     */
    override fun onStop() {
        super.onStop()
        liveController.onViewStopped()
    }

    override fun onPause() {
        super.onPause()
        liveController.onViewPaused()
        consumptionController.onViewPaused()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        liveController.onViewDestroyed()
        consumptionController.onViewDestroyed()
    }

    override fun onCastClick(view: View) {
        chromecast.showDevicesList(requireActivity())
    }

    override fun onShareClick() {
        consumptionController.onShareClickEvent()
    }

    /**
     * Casts the activity to `AppCompatActivity`, which throws `ClassCastException` for any other
     * host. It then installs the toolbar as the action bar with its title hidden.
     */
    private fun setToolbar() {
        val toolbarColor = ContextCompat.getColor(liveToolbar.context, R.color.toolbar_background_color)
        liveToolbar.setBackgroundColor(toolbarColor)
        liveToolbar.setTitleTextAppearance(context, R.style.ToolbarTitleAppearanceRegularText)
        (activity as AppCompatActivity).setSupportActionBar(liveToolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * A null selection index selects the first channel (index 0).
     */
    override fun load(channels: List<ChannelVO>, selectionIndex: Int?) {
        runOnUI {
            channelNavigation.loadChannels(channels, selectionIndex ?: 0)
        }
    }

    /**
     * Same default as `load`, but a null navigation view is skipped here instead of dereferenced.
     */
    override fun update(channels: List<ChannelVO>, selectionIndex: Int?) {
        runOnUI {
            channelNavigation?.updateChannels(channels, selectionIndex ?: 0)
        }
    }

    override fun showRetry() {
        runOnUI(ShowRetryAction(this))
    }

    /**
     * Looks up `errorContainer` in the whole activity hierarchy rather than only in this
     * fragment's view.
     */
    override fun hideRetry() {
        runOnUI {
            activity?.apply {
                findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
            }
        }
    }

    /**
     * Called directly, without `runOnUI`, unlike most view methods here.
     */
    override fun showLoading() {
        channelNavigation.loading()
    }

    override fun showGeofenceTapume() {
        runOnUI(GeofenceTapumeAction(this))
    }

    override fun hideGeofenceTapume() {
        runOnUI {
            geofenceTapumeContainer?.visibility = View.GONE
        }
    }

    /**
     * Inflates the stub, sends a geoblock screen view on each call, then fills in the message and
     * shows the container.
     */
    override fun showGeoblockedTapume() {
        runOnUI {
            geoblockedTapumeStub?.inflate()
            liveController.sendGeoblockScreenView()
            geoblockedTapumeContainer?.apply {
                findViewById<TextView>(R.id.geoblockedTapumeMessage).text =
                    getString(R.string.geoblocked_tapume_unavailable_message)
                visibility = View.VISIBLE
            }
        }
    }

    override fun hideGeoblockedTapume() {
        runOnUI {
            geoblockedTapumeContainer?.visibility = View.GONE
        }
    }

    /**
     * The `view` check skips the banner change when the fragment's view is already gone. In denied
     * mode the background banner is shown.
     */
    override fun setChannelNavigationPermissionDeniedMode() {
        runOnUI {
            view?.let {
                backgroundBanner.visibility = View.VISIBLE
            }
        }
    }

    override fun setChannelNavigationPermissionGrantedMode() {
        runOnUI {
            view?.let {
                backgroundBanner.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing until the consumption controller has a last selected media id. The cast control
     * is shown with that media's thumbnail only while a Chromecast is connected and the user is
     * logged in; otherwise it is hidden.
     */
    override fun selectedMediaChanged() {
        runOnUI {
            consumptionController.lastSelectedMediaId?.let { mediaSelected ->
                liveController.selectedBroadcastChanged(mediaSelected.toInt())
                if (chromecast.isConnected() && AuthManager.instance.isLogged) {
                    fragmentLiveCustomViewCast?.apply {
                        deviceName(currentDevice?.name)
                        urlBackground(consumptionController.lastSelectedMediaThumb)
                        updateStatus(CustomViewCast.State.PLAYING)
                        build()
                        visibility = View.VISIBLE
                    }
                } else {
                    fragmentLiveCustomViewCast?.apply {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Both listeners may be null and are passed unchanged to the action object, together with this
     * fragment.
     */
    override fun showDeniedFreeUserTapume(
        firstButtonClickListener: (() -> Unit)?,
        secondButtonClickListener: (() -> Unit)?
    ) {
        runOnUI(DeniedFreeUserTapumeAction(
            this, firstButtonClickListener, secondButtonClickListener))
    }

    override fun showDeniedAnonymousUserTapume(onClickListener: (() -> Unit)?) {
        runOnUI(DeniedAnonymousUserTapumeAction(this, onClickListener))
    }

    override fun showDeniedSubscriberTapume(
        firstButtonClickListener: (() -> Unit)?,
        secondButtonClickListener: (() -> Unit)?
    ) {
        runOnUI(DeniedSubscriberTapumeAction(
            this, firstButtonClickListener, secondButtonClickListener))
    }

    /**
     * Reuses the promotional overlay for the parental control message and hides its button, so
     * this variant offers no action.
     */
    override fun showDeniedParentalControlTapume() {
        runOnUI {
            view?.let {
                promotionalViewStub?.inflate()
                promotionalTapumeContainer?.findViewById<TextView>(R.id.promotionalTapumeTitle)?.apply {
                    text = getString(R.string.parental_control)
                }
                promotionalTapumeContainer?.findViewById<TextView>(R.id.promotionalTapumeDescription)?.apply {
                    text = getString(R.string.parental_control_message)
                }
                promotionalTapumeContainer?.findViewById<Button>(R.id.promotionalTapumeButton)?.apply {
                    visibility = View.GONE
                }
                promotionalTapumeContainer?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears only the promotional and not-in-package overlays; the geofence and geoblocked
     * overlays have their own hide methods.
     */
    override fun hideTapumes() {
        runOnUI {
            promotionalTapumeContainer?.visibility = View.GONE
            view?.findViewById<View>(R.id.channelNotInPackageTapume)?.visibility = View.GONE
        }
    }

    override fun showCustomViewCast() {
        runOnUI {
            fragmentLiveCustomViewCast?.apply {
                deviceName(currentDevice?.name)
                urlBackground(consumptionController.lastSelectedMediaThumb)
                updateStatus(CustomViewCast.State.PLAYING)
                build()
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Mutes playback (volume 0) while the muted view is visible; tapping the view runs
     * `hideMutedView`.
     */
    override fun showMutedView() {
        mutedCustomView?.apply {
            showView()
            consumptionController.adjustVolume(VOLUME_0F)
            setOnClickListener { hideMutedView() }
        }
    }

    /**
     * Tells the controller not to show the muted view again, hides it and restores full volume
     * (1).
     */
    override fun hideMutedView() {
        mutedCustomView?.apply {
            consumptionController.shouldShowMutedView(false)
            mutedCustomView.hideView()
            consumptionController.adjustVolume(VOLUME_1F)
        }
    }

    /**
     * Both this and `onMoveToBackground` report whether the last lifecycle change was a stop.
     */
    override fun onMoveToForeground() = wasInBackground

    override fun onMoveToBackground() = wasInBackground

    override fun isPlaying(): Boolean {
        return consumptionController.isPlaying()
    }

    /**
     * Called from outside as the activity enters full screen. The controller is notified through
     * `runOnBackground`, while the flag and the navigation are updated right away.
     */
    fun onActivityEnterFullScreen() {
        runOnBackground {
            consumptionController.onEnterFullScreen()
        }
        isFullscreen = true
        channelNavigation?.enterFullScreen()
    }

    fun onActivityExitFullScreen() {
        runOnBackground {
            consumptionController.onExitFullScreen()
        }
        isFullscreen = false
        channelNavigation?.exitFullScreen()
    }

    /**
     * Asks a `FullScreenBehaviorActivity` host to go full screen. On tablets the navigation and
     * flag also change here; on other devices `isFullscreen` is left to
     * `onActivityEnterFullScreen`.
     */
    override fun enterFullScreen() {
        runOnUI {
            activity?.apply {
                if (this is FullScreenBehaviorActivity) {
                    enterFullScreen()
                }
                if (isTablet()) {
                    this@LiveFragment.channelNavigation?.enterFullScreen()
                    isFullscreen = true
                }
            }
        }
    }

    /**
     * Mirror of `enterFullScreen`; on tablets it clears `isFullscreen` directly.
     */
    override fun exitFullScreen() {
        runOnUI {
            activity?.apply {
                if (this is FullScreenBehaviorActivity) {
                    exitFullScreen()
                }
                if (isTablet()) {
                    this@LiveFragment.channelNavigation?.exitFullScreen()
                    isFullscreen = false
                }
            }
        }
    }

    /**
     * Has an effect only when the host is a `FullScreenBehaviorActivity`; any other activity
     * ignores the request.
     */
    override fun lockPortraitOnSmartphone() {
        runOnUI {
            activity?.apply {
                if (this is FullScreenBehaviorActivity) {
                    lockPortraitOnSmartphone()
                }
            }
        }
    }

    override fun releaseOrientationOnSmartphone() {
        runOnUI {
            activity?.apply {
                if (this is FullScreenBehaviorActivity) {
                    releaseOrientationOnSmartphone()
                }
            }
        }
    }

    /**
     * Id of the container in this layout that the player is placed into.
     */
    fun getPlayerContainerId(): Int {
        return R.id.playerContainer
    }

    override fun exitPlayer() {
    }

    override fun showError(viewModel: ErrorViewModel, onClickBt1: (() -> Unit)?) {
        runOnUI(ShowErrorAction(this, viewModel, onClickBt1))
    }

    /**
     * Forwards an EPG choice from outside straight to the consumption controller, without updating
     * `mediaSelected`.
     */
    fun onEpgSelected(mediaId: Int) {
        consumptionController.onEpgSelected(mediaId)
    }

    override fun getSelected(): String? {
        return mediaSelected
    }

    override fun expandChannelNavigation() {
        runOnUI {
            channelNavigation?.expand(false)
        }
    }

    /**
     * Hands the broadcast to the consumption controller first. Share settings are built only when
     * the broadcast has a media id and the fragment has an activity, since `getString` needs an
     * attached context.
     */
    override fun play(broadcast: Broadcast) {
        runOnUI {
            consumptionController.onBroadcastSelected(broadcast)
            broadcast.media?.id?.apply {
                if (activity != null) {
                    consumptionController.setupShareSettings(
                        getString(R.string.share_body_message),
                        getString(R.string.share_broadcast_url),
                        this
                    )
                }
            }
        }
    }

    /**
     * Remembers the connected device. Casting starts automatically only for logged-in users; for
     * others the device is just stored for a later tap.
     */
    override fun onGlobocastConnect(device: Device) {
        runOnUI {
            currentDevice = device

            if (AuthManager.instance.isLogged) {
                sendToCast(currentDevice)
            }
        }
    }

    /**
     * The cast button drives a small state machine: STOPPED starts a new cast, PLAYING pauses, and
     * PAUSED resumes when a session is still casting or sends the media again when it is not. Any
     * other status hides the spinner and plays.
     */
    override fun onClick(view: View?) {
        runOnUI {
            when (view?.id) {
                R.id.customViewCastButton -> {
                    when (fragmentLiveCustomViewCast.status) {
                        CustomViewCast.State.STOPPED -> {
                            sendToCast(currentDevice)
                        }
                        CustomViewCast.State.PLAYING -> {
                            chromecast.pause()
                        }
                        CustomViewCast.State.PAUSED -> {
                            if (chromecast.isCasting()) {
                                fragmentLiveCustomViewCast.hideLoading()
                                chromecast.play()
                            } else {
                                sendToCast(currentDevice)
                            }
                        }
                        else -> {
                            fragmentLiveCustomViewCast.hideLoading()
                            chromecast.play()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the device, notifies the controller and hides the cast control.
     */
    override fun onGlobocastDisconnect(lastPlaybackInfo: PlaybackInfo?) {
        runOnUI {
            currentDevice = null
            consumptionController.onGlobocastDisconnected()
            fragmentLiveCustomViewCast.visibility = View.GONE
        }
    }

    /**
     * Marks the control STOPPED so the next button tap calls `sendToCast` instead of resuming.
     */
    override fun onGlobocastEndPlayingMedia(lastPlaybackInfo: PlaybackInfo?) {
        runOnUI {
            consumptionController.onGlobocastEndPlayingMedia()
            fragmentLiveCustomViewCast.updateStatus(CustomViewCast.State.STOPPED)
        }
    }

    override fun onGlobocastConnectionFailed(error: GlobocastError) {
        // Nothing to do
    }

    override fun onGlobocastChangeLanguageSettings(languageSettings: LanguageSettings) {
        runOnUI {
            consumptionController.onGlobocastChangeLanguageSettings(languageSettings)
        }
    }

    /**
     * Maps receiver states onto the cast control. LOADING shows the spinner without changing the
     * status, and states not listed are ignored.
     */
    override fun onGlobocastMediaStateUpdate(state: PlaybackInfo.State) {
        runOnUI {
            when (state) {
                PlaybackInfo.State.PLAYING -> {
                    fragmentLiveCustomViewCast.hideLoading()
                    fragmentLiveCustomViewCast.updateStatus(CustomViewCast.State.PLAYING)
                }
                PlaybackInfo.State.PAUSED -> {
                    fragmentLiveCustomViewCast.updateStatus(CustomViewCast.State.PAUSED)
                }
                PlaybackInfo.State.BUFFERING -> {
                    fragmentLiveCustomViewCast.showMediaLoading()
                    fragmentLiveCustomViewCast.updateStatus(CustomViewCast.State.BUFFERING)
                }
                PlaybackInfo.State.LOADING -> {
                    fragmentLiveCustomViewCast.showMediaLoading()
                }
                else -> { }
            }
        }
    }

    /**
     * When the control is not hidden, it is shown only if a last selected media id exists, with no
     * device name and the PLAYING status.
     */
    override fun updateLiveCustomViewCast(shouldHide: Boolean) {
        runOnUI {
            if (shouldHide) {
                fragmentLiveCustomViewCast.visibility = View.GONE
            } else {
                consumptionController.lastSelectedMediaId?.run {
                    toInt()
                    fragmentLiveCustomViewCast?.apply {
                        deviceName(null)
                        urlBackground(consumptionController.lastSelectedMediaThumb)
                        updateStatus(CustomViewCast.State.PLAYING)
                        build()
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun showAppReviewDialog(dialog: Dialog?) {
        dialog?.show()
    }

    /**
     * Sends the last selected media again through `liveController.onMediaSelected` and shows the
     * cast control. The device is used only for its name, and nothing happens when no media has
     * been selected.
     */
    private fun sendToCast(device: Device?) {
        runOnUI {
            consumptionController.lastSelectedMediaId?.let { mediaSelected ->
                liveController.onMediaSelected(mediaSelected.toInt())
                fragmentLiveCustomViewCast?.apply {
                    deviceName(device?.name)
                    urlBackground(consumptionController.lastSelectedMediaThumb)
                    updateStatus(CustomViewCast.State.PLAYING)
                    build()
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * `requireActivity` throws when the fragment is detached, and the cast to `AppCompatActivity`
     * throws for other hosts.
     */
    override fun showSubscriberClub(glbid: String) {
        runOnUI {
            SubscriberClub.instance.checkVote(
                glbid,
                activity = requireActivity() as AppCompatActivity
            )
        }
    }

    /**
     * Configures the navigation once per view with the filter enabled. The listener links channel
     * taps to both controllers and fades the overlays with the panel's expansion.
     */
    private fun setChannelNavigation() {
        channelNavigation
            .enableFilter(true)
            .listener(object : ChannelNavigation.Listener {
                override fun onChannelSelected(position: Int) {
                    // A position with no broadcast still records the click event below. Otherwise
                    // share settings and the transmission are set up only when the broadcast has a
                    // media id.
                    liveController.getBroadcast(position)?.let { broadcast ->
                        broadcast.media?.id?.also { id ->
                            consumptionController.apply {
                                setupShareSettings(
                                    getString(R.string.share_body_message),
                                    getString(R.string.share_broadcast_url),
                                    id
                                )
                                onTransmissionSelected(id)
                            }
                        }
                        liveController.verifySubscriberClub(broadcast)
                        // Takes the id the consumption controller now holds rather than the
                        // broadcast's own id.
                        mediaSelected = consumptionController.getSelectedMediaId().toString()
                    }
                    liveController.onChannelClickEventRegister(position)
                }

                // A collapsed panel makes every overlay fully transparent.
                override fun onNavigationCollapsed() {
                    super.onNavigationCollapsed()
                    view?.apply {
                        applyAlphaToViews(
                            alpha = 0f,
                            promotionalTapumeContainer,
                            geoblockedTapumeContainer,
                            geofenceTapumeContainer,
                            findViewById<View>(R.id.channelNotInPackageTapume),
                            mutedCustomView
                        )
                    }
                }

                override fun onNavigationExpanded() {
                    super.onNavigationExpanded()
                    view?.apply {
                        applyAlphaToViews(
                            alpha = 1f,
                            promotionalTapumeContainer,
                            geoblockedTapumeContainer,
                            geofenceTapumeContainer,
                            findViewById<View>(R.id.channelNotInPackageTapume),
                            mutedCustomView
                        )
                    }
                }

                override fun onNavigationIdle(expansionProgress: Float, offset: Int, totalOffset: Int) {
                    super.onNavigationIdle(expansionProgress, offset, totalOffset)
                    view?.apply {
                        // Expansion progress appears to be on a 0 to 100 scale: for example, 50
                        // gives an alpha of 0.5 and 100 gives fully opaque, matching
                        // `onNavigationExpanded`.
                        applyAlphaToViews(
                            alpha = expansionProgress / 100,
                            promotionalTapumeContainer,
                            geoblockedTapumeContainer,
                            geofenceTapumeContainer,
                            findViewById<View>(R.id.channelNotInPackageTapume),
                            mutedCustomView
                        )
                    }
                }
            })
            .filterListener(ChannelNavigationFilterListener())
    }

    /**
     * Read fresh from the arguments on each access; after `onViewCreated` removes the key, it
     * returns null.
     */
    private val mediaId: String?
        get() = arguments?.getString(MEDIA_ID_EXTRA)

    /**
     * Loads the thumbnail into the background banner with Glide's automatic disk cache strategy.
     */
    override fun setBackgroundBannerImage(thumb: String) {
        runOnUI {
            Glide.with(requireContext())
                .load(thumb)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(backgroundBanner)
        }
    }

    /**
     * Accepts null views, as several overlays may not be inflated yet. The actual alpha change is
     * done by `ApplyAlphaAction` through `runOnUI`.
     */
    private fun applyAlphaToViews(alpha: Float, vararg views: View?) {
        runOnUI(ApplyAlphaAction(views, alpha))
    }

    companion object {
        /**
         * Key for the selected media id, used both in the fragment arguments and in the saved
         * instance state.
         */
        const val MEDIA_ID_EXTRA = "MEDIA_ID_EXTRA"
        const val CHANNEL_SLUG_EXTRA = "CHANNEL_SLUG_EXTRA"
        /**
         * Lives in the companion object, so one snapshot is shared by every instance for the life
         * of the process, and each `saveState` overwrites it.
         */
        private var liveSavedState: Fragment.SavedState? = null
        private const val KEY_LOGIN = "login"
        /**
         * Volume levels used by the muted view: 0 mutes and 1 restores.
         */
        private const val VOLUME_0F = 0f
        private const val VOLUME_1F = 1f
    }
}
