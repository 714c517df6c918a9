/*
 * Checks that PlaybackQualitySettingsActivity shows the stored quality as checked and that picking
 * another saves it and closes the screen. Analytics is set up and _480P saved before the activity
 * is built. The medium option must become checked, and a click on the low option must finish the
 * activity. A new PlaybackQualityManager must then read _360P back.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality

import android.os.Looper
import android.widget.RadioButton
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.data.manager.playbackQuality.PlaybackQualityManager
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackQualitySettingsTest {

    @Test
    fun theStoredQualityShowsCheckedAndAChoiceIsSavedAndClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        // What the older Application sets up before any screen.
        GaManager.initialize(app, "UA-OLDER", "UA-UNIFIED")
        PlaybackQualityManager(app).savePlaybackQuality(PlaybackQuality._480P)

        val activity = Robolectric.buildActivity(PlaybackQualitySettingsActivity::class.java).setup().get()
        waitFor { activity.findViewById<RadioButton>(R.id.qualityOptionMedium).isChecked }

        activity.findViewById<RadioButton>(R.id.qualityOptionLow).performClick()
        waitFor { activity.isFinishing }
        assertEquals(PlaybackQuality._360P, PlaybackQualityManager(app).getPlaybackQuality())
    }

    /**
     * Each round sleeps 20 ms and then advances the main looper by 100 ms; after ten seconds it
     * throws "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }
}
