// Stand-in for Urban Airship's FCM integration (com.urbanairship, served by no registry): hands
// the app's FCM token changes and messages to the push stand-in.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;

public class AirshipFirebaseIntegration {

    public static void processNewToken(Context context) {
        UAirship.shared().getPushManager().onNewToken();
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        UAirship.shared().getPushManager().deliver(message.getData());
    }
}
