/*
 * Checks that the playback quality dialog keeps a choice across openings. On a fresh database the
 * dialog opens with Auto checked, a click on High closes it, and PlaybackQuality.make().get() then
 * reads HIGH. A second dialog opens with High checked and Auto unchecked. Firebase,
 * FirebaseTracker and RoomDB are set up before any dialog is built. idleUntil runs the main looper
 * between checks so that the dialog's queued work can reach its views.
 */
package com.selvoro.globosatplay.playbackquality

import android.app.Activity
import android.os.Looper
import android.widget.RadioButton
import com.google.firebase.FirebaseApp
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.playbackquality.view.alertdialog.PlaybackQualityDialog
import com.selvoro.globosatplay.room.RoomDB
import kotlinx.coroutines.runBlocking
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
class PlaybackQualityDialogTest {

    @Test
    fun chosenQualityIsKeptInTheDatabaseAndShownNextTime() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseTracker.init(app)
        RoomDB.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PlaybackQualityDialog(activity).show()
        val dialog = ShadowDialog.getLatestDialog()
        // The checked state comes from the stored quality, so the first check waits for it instead
        // of reading it at once.
        idleUntil { dialog.findViewById<RadioButton>(R.id.qualityOptionAuto).isChecked }
        dialog.findViewById<RadioButton>(R.id.qualityOptionHigh).performClick()
        // The click both saves the choice and dismisses the dialog; the database is read only once
        // the dialog is gone.
        idleUntil { !dialog.isShowing }
        assertEquals(Quality.HIGH, runBlocking { PlaybackQuality.make().get() })

        PlaybackQualityDialog(activity).show()
        val next = ShadowDialog.getLatestDialog()
        idleUntil { next.findViewById<RadioButton>(R.id.qualityOptionHigh).isChecked }
        assertTrue(!next.findViewById<RadioButton>(R.id.qualityOptionAuto).isChecked)
    }

    /**
     * Polls the condition for up to 10 s (10_000 ms), running queued main-looper work and sleeping
     * 10 ms each round. The final assert makes a timeout fail the test instead of passing
     * silently.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
