/*
 * Walks the tutorial's location page: with the GPS provider enabled, a tap on the allow button
 * must request ACCESS_FINE_LOCATION. The test then answers the request itself, as the system
 * dialog would. It grants only if the app's manifest declares the permission, and in that case
 * grants it in Robolectric's application shadow too before calling onRequestPermissionsResult.
 * MainActivity must then be started and the GPS permission check must report ACCESSIBLE.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The tutorial that the older version's first start shows: its location page. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLocationIsGrantedWhenTheUserGrantsItAndTheMainScreenOpens() {
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        tutorial.findViewById<View>(R.id.tutorialLocationAllow).performClick()

        // The system's dialog, which the user answers "allow": a permission that the manifest does
        // not declare is refused at once.
        waitUntil { shadowOf(tutorial).lastRequestedPermission != null }
        val request = shadowOf(tutorial).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // orEmpty covers a manifest with no uses-permission entries, for which
        // requestedPermissions is null.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val answer = if (Manifest.permission.ACCESS_FINE_LOCATION in declared) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The shadow is granted before the result is delivered, so any permission check after the
        // callback matches the answer.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        tutorial.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))

        var next: String? = null
        // Kept once found, because reading nextStartedActivity removes the intent from the queue.
        waitUntil { next = next ?: shadowOf(tutorial).nextStartedActivity?.component?.className; next != null }
        assertEquals(MainActivity::class.java.name, next)
        assertEquals(GPSPermission.ACCESSIBLE, CheckGPSPermissionFactory.create(app).execute())
    }

    /** Background work and its posts to the main thread, for up to ten seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each round idles the main looper for 100 ms and then sleeps 20 ms, throwing "timed out"
        // once ten seconds have passed.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
