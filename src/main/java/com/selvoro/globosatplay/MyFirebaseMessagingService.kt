/*
 * Forwards Firebase Cloud Messaging events to Airship: each refreshed token goes to its Firebase
 * integration, and each incoming message is processed synchronously on the service's callback
 * thread.
 */
package com.selvoro.globosatplay

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        AirshipFirebaseIntegration.processNewToken(applicationContext);
    }

    override fun onMessageReceived(message: RemoteMessage) {
        AirshipFirebaseIntegration.processMessageSync(applicationContext, message);
    }
}
