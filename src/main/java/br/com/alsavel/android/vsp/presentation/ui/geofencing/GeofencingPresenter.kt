/*
 * This is a shared base for screens that need location. It asks for the location permission, asks
 * for GPS to be switched on when needed, and reports the outcome through three abstract hooks that
 * subclasses implement. It passes itself as the callback to the ask use cases, so their answers
 * come back through onPermissionRequestResult and onGpsActivationResult. Both of these ignore any
 * request code other than the GPS one from LocationUtils.
 */
package br.com.alsavel.android.vsp.presentation.ui.geofencing

import android.content.pm.PackageManager
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivationCallback
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAsked
import br.com.alsavel.android.vsp.domain.gps.ask.ShouldAskGpsPermission
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.android.utils.LocationUtils

abstract class GeofencingPresenter(private val checkGPSPermission: CheckGPSPermission,
                                   private val askGPSPermission: AskGPSPermission,
                                   private val askGpsActivation: AskGPSActivation,
                                   private val shouldAskGpsPermission: ShouldAskGpsPermission,
                                   private val gpsPermissionAsked: GpsPermissionAsked,
                                   private val navigator: Navigator) :
    GPSPermissionCallback,
    AskGPSActivationCallback {

    override fun onPermissionRequestResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == LocationUtils().MY_PERMISSIONS_REQUEST_GPS) {
            // An empty result array counts as a denial. A granted result is checked again, and a
            // status other than ACCESSIBLE or GPS_DISABLED calls no hook.
            if (!grantResults.isEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val status = checkGPSPermission.execute()
                if (status == GPSPermission.ACCESSIBLE) {
                    locationPermissionAccessible()
                } else if (status == GPSPermission.GPS_DISABLED) {
                    askGpsActivation.with(this).execute()
                }
            } else {
                locationPermissionDeniedResult()
            }
        }
    }

    override fun onGpsActivationResult(requestCode: Int, resultCode: Int) {
        if (requestCode == LocationUtils().MY_PERMISSIONS_REQUEST_GPS) {
            // The outcome comes from a fresh status check rather than from resultCode.
            gpsActivationResult((checkGPSPermission.execute() == GPSPermission.ACCESSIBLE))
        }
    }

    val locationAccessibility: GPSPermission
        get() = checkGPSPermission.execute()

    fun askLocationPermission() {
        if (shouldAskGpsPermission.execute()) {
            askGPSPermission.with(this).execute()

            // The request is recorded as soon as it is issued, before any answer arrives. When
            // asking is no longer allowed, the app details screen opens instead.
            gpsPermissionAsked.execute()
        } else {
            navigator.navigateAppDetails()
        }
    }

    fun askGpsActivation() {
        askGpsActivation.with(this).execute()
    }

    abstract fun gpsActivationResult(activated: Boolean)

    abstract fun locationPermissionAccessible()

    abstract fun locationPermissionDeniedResult()
}
