/*
 * Opens the settings screen in Robolectric after the initialisation the app's start performs, then
 * taps two rows: the location row must launch the system's location-source settings, and the
 * playback-quality row must leave a dialog showing.
 */
package com.selvoro.globosatplay.account

import android.provider.Settings
import android.widget.TextView
import com.selvoro.globosatplay.account.settings.SettingsActivity
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.room.RoomDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsOpenTheLocationSettingsAndThePlaybackQualityChoice() {
        // what the app's start sets up for this screen
        FirebaseTracker.init(RuntimeEnvironment.getApplication())
        RoomDB.init(RuntimeEnvironment.getApplication())
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and clickable.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        settings.findViewById<TextView>(R.id.geoLocationButton).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(settings).nextStartedActivity.action)
        settings.findViewById<TextView>(R.id.playbackQualityButton).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
