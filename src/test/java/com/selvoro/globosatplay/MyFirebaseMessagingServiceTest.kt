package com.selvoro.globosatplay

import com.google.firebase.messaging.RemoteMessage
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

    @Test
    fun aPushMessageIsHandedOnToThePushService() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)

        service.onMessageReceived(RemoteMessage.Builder("muu@fcm.example").addData("alert", "Novo episódio").build())

        val received = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .single { it.action == PushManager.ACTION_PUSH_RECEIVED }
        assertEquals("Novo episódio", received.getBundleExtra(PushManager.EXTRA_PUSH_MESSAGE)!!.getString("alert"))
    }
}
