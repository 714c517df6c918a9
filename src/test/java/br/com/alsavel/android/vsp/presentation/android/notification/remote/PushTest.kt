package br.com.alsavel.android.vsp.presentation.android.notification.remote

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimension
import br.com.alsavel.android.vsp.presentation.Application
import br.com.alsavel.android.vsp.presentation.ui.dispatch.DispatchActivity
import br.com.alsavel.android.vsp.presentation.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTappedPushIsRecordedAndOpensItsDeepLinkInTheDispatchOrTheOlderSplash() {
        // The user's choice: notifications on (NotificationController keeps the Airship of the
        // first Application in this JVM).
        UAirship.shared().pushManager.setUserNotificationsEnabled(true)

        val link = tap(RemoteMessage.Builder("older@fcm.example").addData("alert", "Novo episódio")
                .addData("actions", "{\"^d\": \"AlsavelPlayApp://canal-dois\"}").build())
        assertEquals(NotificationDimension("Novo episódio"), Application.INSTANCE.dimension)
        // The link opens in the older version: its dispatch, which routes it to the channel's home.
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("AlsavelPlayApp://canal-dois"), link.data)
        assertEquals(DispatchActivity::class.java.name, app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name)

        // Without a link, the older version's own launcher opens.
        val launcher = tap(RemoteMessage.Builder("older@fcm.example").addData("alert", "Ao vivo agora").build())
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
    }

    /** Delivers [message] as Firebase does, taps its notification and gives the screen it starts. */
    private fun tap(message: RemoteMessage): Intent {
        AirshipFirebaseIntegration.processMessageSync(app, message)
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        notifications.last().contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }
}
