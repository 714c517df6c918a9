/*
 * Drives the settings screen. When the view is created and on each resume, it reads the location
 * permission state inherited from GeofencingPresenter and the notification status. It pushes
 * matching icons, labels and toggles to the view, and turns notification location updates on or
 * off to match. Resume also refreshes the video quality label. Item clicks go to Navigator
 * destinations or write the notification status. The view is held weakly, so any view call does
 * nothing once the view has been collected.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.settings

import android.os.Build

import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.ErrorReportClickLocation
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.SendClickErrorReportEvent
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAsked
import br.com.alsavel.android.vsp.domain.gps.ask.ShouldAskGpsPermission
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.notification.remote.location.EnableNotificationLocationUpdate
import br.com.alsavel.android.vsp.domain.notification.remote.status.GetNotificationStatus
import br.com.alsavel.android.vsp.domain.notification.remote.status.NotificationStatus
import br.com.alsavel.android.vsp.domain.notification.remote.status.SetNotificationStatus
import br.com.alsavel.android.vsp.domain.playbackQuality.GetPlaybackQuality
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.geofencing.GeofencingPresenter
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackQualityListener

import java.lang.ref.WeakReference

open class SettingsPresenter(

    view: SettingsView,
    private val navigator: Navigator,
    private val playbackQualityInteractor: GetPlaybackQuality,
    checkGPSPermission: CheckGPSPermission,
    askGPSPermission: AskGPSPermission,
    askGpsActivation: AskGPSActivation,
    shouldAskGpsPermission: ShouldAskGpsPermission,
    gpsPermissionAsked: GpsPermissionAsked,
    private val enableNotificationLocationUpdate: EnableNotificationLocationUpdate,
    private val getNotificationStatus: GetNotificationStatus,
    private val setNotificationStatus: SetNotificationStatus,
    private val sendClickErrorReportEvent: SendClickErrorReportEvent

) : GeofencingPresenter(
    checkGPSPermission,
    askGPSPermission,
    askGpsActivation,
    shouldAskGpsPermission,
    gpsPermissionAsked,
    navigator
), PlaybackQualityListener {

    /**
     * Protected so SettingsTabletPresenter can use the same view. get() returns null after the
     * view is collected, and the ?. calls everywhere absorb that.
     */
    protected val viewRef = WeakReference(view)

    /**
     * Unlike onResume, this does not set the quality label.
     */
    fun onViewCreated() {
        updateLocationaccessibility()
        updateNotificationView()
    }

    /**
     * The same state is read again on each resume, so changes made on the app details or
     * notification settings screens opened from here appear when the user returns.
     */
    fun onResume() {
        updateLocationaccessibility()
        updateNotificationView()
        // Uses the listener callback to set the label from the stored quality.
        onPlaybackQualityChanged(playbackQualityInteractor.execute())
    }

    open fun onBandwidthControlItemClick() {
        navigator.navigateBandwidthControl()
    }

    fun onGeoFencingItemClick() {
        // A rooted device gets a warning in place of navigation. Every other state, including one
        // that is already accessible, opens the app details screen.
        when (locationAccessibility) {
            GPSPermission.ROOTED_DENIED -> viewRef.get()?.showRootWarningMessage()
            else -> navigator.navigateAppDetails()
        }
    }

    fun onMasterNotificationItemEnabled() {
        setNotificationStatus.with(true).execute()
    }

    fun onMasterNotificationItemDisabled() {
        setNotificationStatus.with(false).execute()
    }

    private fun updateLocationaccessibility(){
        // Below API 23 (M) there are no runtime permissions. The indicator is hidden and
        // notification location updates are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            viewRef.get()?.hideLocationPermissionIndicator()
            return
        }

        // Copied into a local so all branches test one snapshot, even if the inherited property is
        // computed on each read.
        val locationAccessibility = locationAccessibility
        val permissionText = when {
            locationAccessibility == GPSPermission.ACCESSIBLE -> {
                enableNotificationLocationUpdate.with(true).execute()
                viewRef.get()?.setLocationIconGeofence()
                "Permitido"
            }
            // GPS switched off still counts as permitted: updates stay enabled and the text
            // matches the ACCESSIBLE branch.
            locationAccessibility == GPSPermission.GPS_DISABLED -> {
                viewRef.get()?.setLocationIconGeofence()
                enableNotificationLocationUpdate.with(true).execute()
                "Permitido"
            }
            // This is the only state that gets the root icon and the text "Indisponível".
            locationAccessibility == GPSPermission.ROOTED_DENIED -> {
                enableNotificationLocationUpdate.with(false).execute()
                viewRef.get()?.setLocationIconRoot()
                "Indisponível"
            }
            else -> {
                // Any remaining GPSPermission value disables location updates and shows "Não
                // Permitido".
                viewRef.get()?.setLocationIconGeofence()
                enableNotificationLocationUpdate.with(false).execute()
                "Não Permitido"
            }

        }
        // Set once after the when, so each branch only chooses the text.
        viewRef.get()?.setLocationPermissionIndicatorText(permissionText)
    }

    private fun updateNotificationView() {
        when (getNotificationStatus.execute()) {
            NotificationStatus.ENABLED -> {
                viewRef.get()?.showNotificationControl(true)
                viewRef.get()?.showNotificationDisabledLabel(false)
                viewRef.get()?.selectNotification(true)
            }
            NotificationStatus.DISABLE -> {
                viewRef.get()?.showNotificationControl(true)
                viewRef.get()?.showNotificationDisabledLabel(false)
                viewRef.get()?.selectNotification(false)
            }
            // The toggle is hidden and selectNotification is not called, so the toggle keeps
            // whatever selection it last had.
            NotificationStatus.SYSTEM_DISABLED -> {
                viewRef.get()?.showNotificationDisabledLabel(true)
                viewRef.get()?.showNotificationControl(false)
            }
        }
    }

    /**
     * Overrides a GeofencingPresenter hook and enables notification location updates, just as the
     * ACCESSIBLE branch does.
     */
    override fun locationPermissionAccessible() {
        enableNotificationLocationUpdate.with(true).execute()
    }

    /**
     * Empty: nothing changes here, and the state is read again on the next onResume.
     */
    override fun locationPermissionDeniedResult() {
    }

    /**
     * Empty as well: GPS being switched off still shows as permitted, so there is nothing to
     * update.
     */
    override fun gpsActivationResult(activated: Boolean) {
    }

    /**
     * Sends the analytics event before navigating. SettingsTabletPresenter overrides this to show
     * a panel in place.
     */
    open fun onErrorReportClick() {
        sendClickErrorReportEvent.with(ErrorReportClickLocation.PROFILE).execute()
        navigator.navigateErrorReport()
    }

    /**
     * Called both from onResume and through PlaybackQualityListener when the quality changes, so
     * the label follows either path.
     */
    override fun onPlaybackQualityChanged(playbackQuality: PlaybackQuality) {
        viewRef.get()?.setVideoQualityLabel(
            PlaybackQualityViewModelMapper.from(
                playbackQuality
            )
        )
    }

    fun notificationActivationClick() {
        navigator.navigateNotificationSettings()
    }

    fun onClickPrivacyPolicy() {
        navigator.navigatePrivacyPolicy()
    }

    fun onClickUseTerms() {
        navigator.navigateUseTerms()
    }

}
