/*
 * Inherits all state reading and navigation from SettingsPresenter and overrides only the error
 * report and bandwidth control clicks. Those clicks show content inside the view instead of
 * navigating away. Each override clears the view's container, paints the new content, then shows
 * it, always in that order. All view calls do nothing once the weakly held view is gone.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.settings

import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.ErrorReportClickLocation
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.SendClickErrorReportEvent
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAsked
import br.com.alsavel.android.vsp.domain.gps.ask.ShouldAskGpsPermission
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.notification.remote.location.EnableNotificationLocationUpdate
import br.com.alsavel.android.vsp.domain.notification.remote.status.GetNotificationStatus
import br.com.alsavel.android.vsp.domain.notification.remote.status.SetNotificationStatus
import br.com.alsavel.android.vsp.domain.playbackQuality.GetPlaybackQuality
import br.com.alsavel.android.vsp.presentation.Navigator

/**
 * Every dependency is passed to the base unchanged. sendClickErrorReportEvent is also kept as its
 * own property, because the base one is private and cannot be reached here.
 */
class SettingsTabletPresenter(

    view: SettingsView,
    navigator: Navigator,
    playbackQualityInteractor: GetPlaybackQuality,
    checkGPSPermission: CheckGPSPermission,
    askGPSPermission: AskGPSPermission,
    askGPSActivation: AskGPSActivation,
    shouldAskGpsPermission: ShouldAskGpsPermission,
    gpsPermissionAsked: GpsPermissionAsked,
    enableNotificationLocationUpdate: EnableNotificationLocationUpdate,
    getNotificationStatus: GetNotificationStatus,
    setNotificationStatus: SetNotificationStatus,
    private val sendClickErrorReportEvent: SendClickErrorReportEvent

) : SettingsPresenter(
    view,
    navigator,
    playbackQualityInteractor = playbackQualityInteractor,
    checkGPSPermission = checkGPSPermission,
    askGPSPermission = askGPSPermission,
    askGpsActivation = askGPSActivation,
    shouldAskGpsPermission = shouldAskGpsPermission,
    gpsPermissionAsked = gpsPermissionAsked,
    enableNotificationLocationUpdate = enableNotificationLocationUpdate,
    getNotificationStatus = getNotificationStatus,
    setNotificationStatus = setNotificationStatus,
    sendClickErrorReportEvent = sendClickErrorReportEvent
) {

    /**
     * Sends the same PROFILE event as the base, but after the panel is shown, and it never calls
     * navigateErrorReport.
     */
    override fun onErrorReportClick() {
        viewRef.get()?.removeContainer()
        viewRef.get()?.paintErrorReport()
        viewRef.get()?.showErrorReport()
        sendClickErrorReportEvent.with(ErrorReportClickLocation.PROFILE).execute()
    }

    /**
     * Sends no analytics event and does not call navigateBandwidthControl. The bandwidth control
     * panel is shown inside the view after the container is removed.
     */
    override fun onBandwidthControlItemClick() {
        viewRef.get()?.removeContainer()
        viewRef.get()?.paintBandwidthControl()
        viewRef.get()?.showBandwidthControl()
    }

}
