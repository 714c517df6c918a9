/*
 * Checks that the what's-new dialog is offered while the saved app version differs from the
 * config's version, shows the config's title, and runs the dismiss callback when its button is
 * clicked. It also checks that the dialog is not offered again afterwards. The manager reads its
 * context's shared preferences, so the test seeds them before building it.
 */
package com.selvoro.globosatplay.whats_new

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.selvoro.globosatplay.R
import com.selvoro.globosatplay.remoteconfig.models.WhatsNewConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsNewManagerTest {

    @Test
    fun whatsNewIsShownOnceForTheInstalledVersion() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // commit() writes synchronously, so the saved version 6.7.1 is in place before the manager
        // is built below.
        activity.getSharedPreferences(activity.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
            .edit().putString(activity.getString(R.string.shared_preference_app_version), "6.7.1").commit()
        val config = WhatsNewConfig("Novidades", "Agora com lista", "6.7.0", true, "")
        val manager = WhatsNewManager.Builder().setContext(activity).setWhatsNewConfig(config).build()

        assertTrue(manager.shouldShowDialog())
        var dismissed = false
        val dialog = manager.getDialog { dismissed = true }!!
        dialog.show()
        assertEquals("Novidades", dialog.findViewById<TextView>(R.id.titleWhatsNew).text.toString())
        dialog.findViewById<Button>(R.id.buttonWhatsNew).performClick()
        // Idling the main looper runs any work the click posted, such as the dialog's dismissal,
        // before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dismissed)
        // The same manager now answers false, so the first showing is remembered.
        assertFalse(manager.shouldShowDialog())
    }
}
