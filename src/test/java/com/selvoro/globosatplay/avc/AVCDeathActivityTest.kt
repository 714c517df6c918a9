/*
 * Starts the end-of-life screen under Robolectric with an Intent whose extras carry two messages
 * and a Redirection, then reads its views and the activity a click starts. The first test expects
 * a SITE redirection to give the button the fixed site label, and a click to fire ACTION_VIEW on
 * the redirection's URL. The second installs a package that has no launcher activity. It expects
 * an APP redirection to label the button with the redirection's name and a click to start nothing.
 */
package com.selvoro.globosatplay.avc

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selvoro.globosatplay.avc.check.entity.Redirection
import com.selvoro.globosatplay.avc.check.entity.RedirectionType
import com.selvoro.globosatplay.avc.death.AVCDeathActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AVCDeathActivityTest {

    @Test
    fun endOfLifeScreenShowsTheMessagesAndSendsTheUserToTheSite() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AVCDeathActivity::class.java)
            .putExtra(AVCDeathActivity.MESSAGE1_EXTRA, "Esta versão chegou ao fim")
            .putExtra(AVCDeathActivity.MESSAGE2_EXTRA, "Use o site")
            .putExtra(AVCDeathActivity.REDIRECTION_EXTRA, Redirection(RedirectionType.SITE, "https://site.example/", "Site"))
        // setup() takes the activity through create, start and resume, so the views are already
        // filled from the extras when the asserts read them.
        val activity = Robolectric.buildActivity(AVCDeathActivity::class.java, intent).setup().get()

        assertEquals("Esta versão chegou ao fim", activity.findViewById<TextView>(R.id.avcDeathMessage1).text.toString())
        assertEquals("Use o site", activity.findViewById<TextView>(R.id.avcDeathMessage2).text.toString())
        val button = activity.findViewById<Button>(R.id.avcDeathButton)
        assertEquals("IR PARA O SITE", button.text.toString())

        button.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://site.example/", started.dataString)
    }

    @Test
    fun anInstalledAppWithNoLauncherScreenLeavesTheUserOnTheEndOfLifeScreen() {
        val other = "com.example.other"
        // The PackageInfo carries only names and declares no activities, so the package manager
        // knows the package but has nothing to launch for it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            PackageInfo().apply { packageName = other; applicationInfo = ApplicationInfo().apply { packageName = other } })
        val intent = Intent(RuntimeEnvironment.getApplication(), AVCDeathActivity::class.java)
            .putExtra(AVCDeathActivity.REDIRECTION_EXTRA, Redirection(RedirectionType.APP, other, "Outro"))
        val activity = Robolectric.buildActivity(AVCDeathActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.avcDeathButton)
        assertEquals("IR PARA O Outro", button.text.toString())

        button.performClick()
        // nextStartedActivity is null only when no activity was started, so the click must not
        // start the other app or any other screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
