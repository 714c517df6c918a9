package br.com.alsavel.android.vsp.presentation.android.notification.remote

import android.app.NotificationManager
import android.os.Looper
import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimension
import br.com.alsavel.android.vsp.presentation.Application
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aPushIsPostedAndItsOpenIsRecordedAndLeftToItsDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        // The older Application's start does not run under Robolectric yet (its Firebase set-up):
        // the receiver needs only its instance.
        Application.INSTANCE = Application()
        // The tutorial's choice: notifications on.
        NotificationController.getInstance(app).enableMasterNotification()

        AirshipFirebaseIntegration.processMessageSync(app, RemoteMessage.Builder("older@fcm.example")
                .addData("alert", "Novo episódio")
                .addData("actions", "{\"^d\": \"vsp://program/7\"}")
                .build())
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NotificationDimension("Novo episódio"), Application.INSTANCE.dimension)
        // The deep link action opens its target: the launcher is not started.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
