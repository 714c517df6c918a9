/*
 * Checks the update button of the prompt opened by AVCNavigation.goToSimpleOrMedium. The tap must
 * detach the dialog from its window, finish the hosting activity, call the listener's
 * onClickUpdate and start a market details link for the app's own package. The main looper is
 * idled after the click so that posted work finishes before the checks.
 */
package br.com.alsavel.android.vsp.presentation.ui.avc

import android.app.Activity
import android.os.Looper
import android.view.View
import br.com.alsavel.android.vsp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AVCNavigationTest {

    @Test
    fun theUpdateRemovesThePromptBeforeItFinishesAndOpensTheStore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var updated = false
        AVCNavigation.goToSimpleOrMedium(activity, object : AVCNavigation.simpleOrMediumClickListener {
            override fun onClickClose() {}
            override fun onClickUpdate() { updated = true }
        })
        // The latest dialog is the prompt, since nothing else in this test shows one.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.lnAtualizar).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A prompt only hidden would stay attached to the finished activity's window.
        assertFalse(dialog.window!!.decorView.isAttachedToWindow)
        assertTrue(activity.isFinishing)
        assertTrue(updated)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }
}
