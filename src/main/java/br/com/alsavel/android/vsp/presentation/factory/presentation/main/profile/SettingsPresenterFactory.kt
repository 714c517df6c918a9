/*
 * Builds the settings presenter for the profile screen, picking the tablet or phone class from the
 * fragment's own isTablet() check. The ProfileFragment is passed as the view and as the target of
 * the GPS permission and activation requests. Most other use cases come from the Context argument.
 * Both branches build the same collaborators; they differ in the presenter class and in the phone
 * presenter's askGpsActivation parameter name.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile

import android.content.Context

import br.com.alsavel.android.vsp.data.notification.remote.NotificationLocationManager
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.notification.remote.location.EnableNotificationLocationUpdate
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendClickErrorReportEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GpsPermissionAskedFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.ShouldAskGpsPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote.GetNotificationStatusFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote.SetNotificationStatusFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality.GetPlaybackQualityFactory
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ProfileFragment
import br.com.alsavel.android.vsp.presentation.ui.main.profile.settings.SettingsPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.profile.settings.SettingsTabletPresenter

/**
 * Declared as an object, so callers invoke SettingsPresenterFactory.create without an instance,
 * unlike the class-based presenter factories.
 */
object SettingsPresenterFactory {
    /**
     * profileFragment must implement both SettingsView and GPSPermissionRepository. It must also
     * be attached, since profileFragment.context!! throws NullPointerException when the fragment
     * has no context.
     */
    fun create(profileFragment: ProfileFragment, context: Context): SettingsPresenter =
        if(profileFragment.isTablet()) {
            // Tablet branch. getNotificationStatus is the only collaborator built from
            // profileFragment.context rather than the context argument.
            // EnableNotificationLocationUpdate receives a new NotificationLocationManager on every
            // call.
            SettingsTabletPresenter(
                view = profileFragment,
                navigator = Navigator(context),
                playbackQualityInteractor = GetPlaybackQualityFactory.create(context),
                checkGPSPermission = CheckGPSPermissionFactory.create(context),
                askGPSPermission = AskGPSPermission(profileFragment),
                askGPSActivation = AskGPSActivation(profileFragment),
                shouldAskGpsPermission = ShouldAskGpsPermissionFactory.create(context),
                gpsPermissionAsked = GpsPermissionAskedFactory.create(context),
                enableNotificationLocationUpdate = EnableNotificationLocationUpdate(
                    NotificationLocationManager()
                ),
                getNotificationStatus = GetNotificationStatusFactory.create(profileFragment.context!!),
                setNotificationStatus = SetNotificationStatusFactory.create(),
                sendClickErrorReportEvent = SendClickErrorReportEventFactory.create()
            )
        } else {
            // Phone branch, with the same collaborators as the tablet branch. This presenter's
            // activation parameter is spelled askGpsActivation, differing in case from the
            // tablet's askGPSActivation, so a rename in either presenter must be matched here.
            SettingsPresenter(
                view = profileFragment,
                navigator = Navigator(context),
                playbackQualityInteractor = GetPlaybackQualityFactory.create(context),
                checkGPSPermission = CheckGPSPermissionFactory.create(context),
                askGPSPermission = AskGPSPermission(profileFragment),
                askGpsActivation = AskGPSActivation(profileFragment),
                shouldAskGpsPermission = ShouldAskGpsPermissionFactory.create(context),
                gpsPermissionAsked = GpsPermissionAskedFactory.create(context),
                enableNotificationLocationUpdate = EnableNotificationLocationUpdate(
                    NotificationLocationManager()
                ),
                getNotificationStatus = GetNotificationStatusFactory.create(profileFragment.context!!),
                setNotificationStatus = SetNotificationStatusFactory.create(),
                sendClickErrorReportEvent = SendClickErrorReportEventFactory.create()
            )
        }
}
