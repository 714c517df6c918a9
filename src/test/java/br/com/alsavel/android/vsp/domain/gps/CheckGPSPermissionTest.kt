/*
 * Walks CheckGPSPermission through its three results on an unrooted device. It gives
 * PERMISSION_DENIED with no location permission. Once both location permissions are granted it
 * gives GPS_DISABLED while the GPS provider is off, and ACCESSIBLE once the provider is on. The
 * same check object is reused, so each execute reads the current state.
 */
package br.com.alsavel.android.vsp.domain.gps

import android.Manifest
import android.location.LocationManager
import br.com.alsavel.android.vsp.data.manager.android.GeoFencingManager
import br.com.alsavel.android.vsp.data.manager.root.RootManager
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckGPSPermissionTest {

    @Test
    fun anUnrootedDeviceIsJudgedOnItsLocationPermission() {
        val app = RuntimeEnvironment.getApplication()
        val check = CheckGPSPermission(GeoFencingManager(app), RootManager())

        // The results below assume the device reads as unrooted.
        assertFalse(RootManager().isRooted)
        assertEquals(GPSPermission.PERMISSION_DENIED, check.execute())

        // Robolectric grants the permissions to the application's shadow, so the check sees them
        // with no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertEquals(GPSPermission.GPS_DISABLED, check.execute())
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertEquals(GPSPermission.ACCESSIBLE, check.execute())
    }
}
