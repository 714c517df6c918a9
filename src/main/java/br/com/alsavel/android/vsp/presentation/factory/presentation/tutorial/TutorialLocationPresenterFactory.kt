/*
 * Builds the presenter for the tutorial's location step from a given activity and view. It wires
 * in a navigator, the GPS permission check, use cases for requesting permission and activation,
 * the ask-tracking helpers and the tutorial helper. The activity is the context for each
 * sub-factory and also the repository that performs the permission and activation requests.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.tutorial

import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionRepository
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GpsPermissionAskedFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.ShouldAskGpsPermissionFactory
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialActivity
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils
import br.com.alsavel.android.vsp.presentation.ui.tutorial.location.TutorialGPSPresenter
import br.com.alsavel.android.vsp.presentation.ui.tutorial.location.TutorialLocationView

/**
 * Holds no state; the companion object lets callers use create without making an instance.
 */
class TutorialLocationPresenterFactory {
    companion object {
        /**
         * The returned presenter is never null here.
         */
        fun create(activity: TutorialActivity, view: TutorialLocationView) : TutorialGPSPresenter? {

            val navigator = Navigator(activity)
            val checkPermission = CheckGPSPermissionFactory.create(activity)

            // The activity itself handles the permission and activation requests
            val askPermissionRepository: GPSPermissionRepository = activity
            val askPermission = AskGPSPermission(askPermissionRepository)

            // Activation requests go through the same activity-backed repository as permission
            // requests, so one object serves both use cases.
            val askActivation = AskGPSActivation(askPermissionRepository)

            // Both are built from the same activity as the permission check and are passed to the
            // presenter beside it.
            val shouldAskGpsPermission = ShouldAskGpsPermissionFactory.create(activity)
            val gpsPermissionAsked = GpsPermissionAskedFactory.create(activity)

            // Fetched through sharedInstance rather than constructed here, then handed to the
            // presenter as tutorialUtils.
            val sharedPreferencesUtil =  TutorialUtils.sharedInstance(activity)
            // Named arguments bind each dependency to its parameter explicitly, so reordering the
            // constructor's parameters would not change which object lands where.
            return TutorialGPSPresenter(
                view = view,
                navigator = navigator,
                checkLocationAccessibilitym = checkPermission,
                askGPSPermissionm = askPermission,
                askGpsActivationm = askActivation,
                shouldAskGPSPermission = shouldAskGpsPermission,
                gpsPermissionAsked = gpsPermissionAsked,
                tutorialUtils = sharedPreferencesUtil
            )
        }
    }
}
