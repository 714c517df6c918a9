/*
 * Checks the app's messaging service under Robolectric. A received message must be rebroadcast as
 * the push library's push-received intent, carrying the message data as a bundle. A tapped
 * notification must open either its deep link, which the manifest routes to the splash activity,
 * or the splash activity itself. The `tap` helper hands over the message, runs the main looper so
 * the notification gets posted, fires its content intent, runs the looper again and returns the
 * activity that was started.
 */
package com.selvoro.globosatplay

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.selvoro.globosatplay.injector.splash.SplashActivityApp
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A single service instance, created through its lifecycle, is shared by both tests and by
     * `tap`.
     */
    private val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)

    @Test
    fun aPushMessageIsHandedOnToThePushService() {
        service.onMessageReceived(RemoteMessage.Builder("muu@fcm.example").addData("alert", "Novo episódio").build())

        // `single` fails if there is no push-received broadcast or more than one.
        val received = shadowOf(app).broadcastIntents
            .single { it.action == PushManager.ACTION_PUSH_RECEIVED }
        assertEquals("Novo episódio", received.getBundleExtra(PushManager.EXTRA_PUSH_MESSAGE)!!.getString("alert"))
    }

    @Test
    fun aTappedPushOpensItsLinkInTheAppsSplashOrTheAppItself() {
        // Live allows notifications when it opens.
        UAirship.shared().pushManager.setUserNotificationsEnabled(true)

        // The link reaches the splash, whose router opens that channel's Live (see LaunchTest).
        val link = tap(RemoteMessage.Builder("muu@fcm.example").addData("alert", "Ao vivo no Canal Dois")
            .addData("actions", "{\"^d\": \"AlsavelPlayApp://canal-dois\"}").build())
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("AlsavelPlayApp://canal-dois"), link.data)
        // Resolving with `MATCH_DEFAULT_ONLY` checks that the manifest sends this scheme to the
        // splash activity.
        assertEquals(SplashActivityApp::class.java.name, app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name)

        val launcher = tap(RemoteMessage.Builder("muu@fcm.example").addData("alert", "Novo episódio").build())
        // A message without actions opens an intent that names the splash component directly.
        assertEquals(SplashActivityApp::class.java.name, launcher.component!!.className)
    }

    /** Hands [message] to the app's messaging service, taps its notification and gives the screen it starts. */
    private fun tap(message: RemoteMessage): Intent {
        service.onMessageReceived(message)
        shadowOf(Looper.getMainLooper()).idle()
        // `last()` takes the notification just posted, since earlier taps in the same test posted
        // others.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }
}
