/*
 * Drives the location step of the tutorial: a button click branches on the inherited location
 * accessibility state, asking for permission or GPS activation, or finishing right away. The
 * overridden result hooks also finish the tutorial. Finishing waits 200 ms on a Timer thread, then
 * marks the tutorial as seen, navigates to the main screen and dismisses the view. The
 * permission-denied hook instead navigates at once and leaves the seen flag untouched.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial.location

import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAsked
import br.com.alsavel.android.vsp.domain.gps.ask.ShouldAskGpsPermission
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.geofencing.GeofencingPresenter
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.concurrent.schedule

class TutorialGPSPresenter(view: TutorialLocationView,
                           private val navigator: Navigator,
                           checkLocationAccessibilitym: CheckGPSPermission,
                           askGPSPermissionm: AskGPSPermission,
                           askGpsActivationm: AskGPSActivation,
                           shouldAskGPSPermission: ShouldAskGpsPermission,
                           gpsPermissionAsked: GpsPermissionAsked,
                           private val tutorialUtils: TutorialUtils) :
    GeofencingPresenter(
        checkLocationAccessibilitym, askGPSPermissionm, askGpsActivationm,
        shouldAskGPSPermission, gpsPermissionAsked, navigator
    ) {

    /**
     * Held weakly so the presenter does not keep the view alive; if the view has been collected,
     * get() returns null and dismissal is skipped.
     */
    private val viewRef = WeakReference(view)

    companion object {
        // Delay in milliseconds before each delayed finishing sequence runs.
        private const val DELAY = 200L
    }

    fun askLocationButtonClicked() {
        // Any state other than the two handled ones finishes the tutorial directly.
        when (locationAccessibility) {
            GPSPermission.PERMISSION_DENIED -> askLocationPermission()
            GPSPermission.GPS_DISABLED -> askGpsActivation()
            else -> {
                Timer().schedule(DELAY) {
                    tutorialUtils.setIsNotFirstTime()
                    navigator.navigateMainAndClose()
                    viewRef.get()?.dismissView()
                }
            }
        }
    }

    /**
     * The activated flag is ignored, so both success and refusal finish the same way.
     */
    override fun gpsActivationResult(activated: Boolean) {
        Timer().schedule(DELAY) {
            tutorialUtils.setIsNotFirstTime()
            navigator.navigateMainAndClose()
            viewRef.get()?.dismissView()
        }
    }

    /**
     * Unlike the other finishing paths, this runs immediately and does not call setIsNotFirstTime.
     */
    override fun locationPermissionDeniedResult() {
        navigator.navigateMainAndClose()
        viewRef.get()?.dismissView()
    }

    override fun locationPermissionAccessible() {
        Timer().schedule(DELAY) {
            tutorialUtils.setIsNotFirstTime()
            navigator.navigateMainAndClose()
            viewRef.get()?.dismissView()
        }
    }

    fun onViewCreated() {

    }

}
