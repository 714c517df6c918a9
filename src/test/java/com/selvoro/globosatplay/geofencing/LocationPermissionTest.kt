package com.selvoro.globosatplay.geofencing

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.globosatplay.geofencing.permission.check.LocationChecker
import com.selvoro.globosatplay.geofencing.permission.check.data.LocationPermissionCheckerCallback
import com.selvoro.globosatplay.geofencing.permission.request.LocationRequester
import com.selvoro.globosatplay.geofencing.view.LocationPermissionRequesterFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The location permission as the screens ask it (their fragments are LocationPermissionRequesterFragments):
 * refused, nothing more is asked and no location is read; granted with the GPS on, the screen is
 * told at once; granted in the system's dialog, the GPS activation follows.
 */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {

    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val screen = LocationPermissionRequesterFragment()
    private var permitted = 0
    private val callback = object : LocationPermissionCheckerCallback {
        override fun onLocationAccessPermitted() {
            permitted++
        }
    }

    @Test
    fun aRefusedPermissionAsksNothingMoreAndReadsNoLocationAGrantedOneWithTheGpsOnGoesOn() {
        host.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val requester = LocationRequester.Builder().setActivity(host).setRequester(screen).build()
        val gps = shadowOf(host.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // refused: the screen is not told, and a location can't be read
        requester.activateGps(callback)
        answerPermission(PackageManager.PERMISSION_DENIED)
        assertEquals(0, permitted)
        assertFalse(LocationChecker.Builder().setActivity(host).build().isAccessible())
        var refused = false
        try {
            runBlocking { LocationProvider.Builder().setActivity(host).build().fetchLocation() }
        } catch (e: LocationNotAccessibleException) {
            refused = true
        }
        assertTrue(refused)

        // the user declines the check: the screens read it to play what needs no location
        requester.setVerificationDisabled()
        assertTrue(requester.isVerificationDisabled())

        // granted, with the GPS on: the screen is told without asking again
        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(LocationChecker.Builder().setActivity(host).build().isAccessible())
        val asked = shadowOf(host).lastRequestedPermission
        requester.activateGps(callback)
        assertEquals(1, permitted)
        assertSame(asked, shadowOf(host).lastRequestedPermission)

        // the GPS off: the activation is asked, and the screen is told once the user turns it on
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        requester.activateGps(callback)
        shadowOf(Looper.getMainLooper()).idle()
        screen.onClickLocationAccessGranted()
        assertEquals(2, permitted)
    }

    @Test
    fun theUserGrantingTheRequestGoesOnToTheGpsActivation() {
        host.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val requester = LocationRequester.Builder().setActivity(host).setRequester(screen).build()

        requester.activateGps(callback)
        answerPermission(PackageManager.PERMISSION_GRANTED)
        screen.onClickLocationAccessGranted()
        assertEquals(1, permitted)
    }

    /**
     * The system's permission dialog: the request the screen made, answered with [result]; a
     * permission that the manifest does not declare is refused at once.
     */
    private fun answerPermission(result: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        val declared = host.packageManager.getPackageInfo(host.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val answer = if (Manifest.permission.ACCESS_FINE_LOCATION in declared) result else PackageManager.PERMISSION_DENIED
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
