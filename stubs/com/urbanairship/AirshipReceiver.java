// Stand-in for Urban Airship's AirshipReceiver (com.urbanairship, served by no registry): the
// app's subclass, declared in the manifest for the PushManager actions, hears channel changes,
// pushes and the notifications posted, opened and dismissed; an open that the app handles answers
// RESULT_OK, so that the push manager starts no launcher (see PushManager).
package com.urbanairship;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

public class AirshipReceiver extends BroadcastReceiver {

    public static class NotificationInfo {
        private final PushMessage message;
        private final int notificationId;

        NotificationInfo(PushMessage message, int notificationId) {
            this.message = message;
            this.notificationId = notificationId;
        }

        public PushMessage getMessage() {
            return message;
        }

        public int getNotificationId() {
            return notificationId;
        }
    }

    /**
     * Holds the button id alone, whereas the library's ActionButtonInfo also tells whether the
     * button opens the app in the foreground and gives its remote input.
     */
    public static class ActionButtonInfo {
        private final String buttonId;

        ActionButtonInfo(String buttonId) {
            this.buttonId = buttonId;
        }

        public String getButtonId() {
            return buttonId;
        }
    }

    /**
     * The library's receiver first takes off the SDK through Autopilot on each broadcast; this
     * onReceive goes straight to the callbacks without taking off.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PushManager.ACTION_CHANNEL_UPDATED.equals(action)) {
            String channelId = intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID);
            if (channelId == null) {
                onChannelRegistrationFailed(context);
            } else if (intent.getBooleanExtra(PushManager.EXTRA_CHANNEL_CREATED, false)) {
                onChannelCreated(context, channelId);
            } else {
                onChannelUpdated(context, channelId);
            }
            return;
        }
        Bundle extras = intent.getBundleExtra(PushManager.EXTRA_PUSH_MESSAGE);
        if (extras == null) {
            return;
        }
        NotificationInfo info = new NotificationInfo(new PushMessage(extras), intent.getIntExtra(PushManager.EXTRA_NOTIFICATION_ID, 0));
        if (PushManager.ACTION_PUSH_RECEIVED.equals(action)) {
            boolean posted = intent.getBooleanExtra(PushManager.EXTRA_NOTIFICATION_POSTED, false);
            onPushReceived(context, info.getMessage(), posted);
            if (posted) {
                onNotificationPosted(context, info);
            }
        } else if (PushManager.ACTION_NOTIFICATION_OPENED.equals(action)) {
            String buttonId = intent.getStringExtra(PushManager.EXTRA_BUTTON_ID);
            boolean handled = buttonId != null
                    ? onNotificationOpened(context, info, new ActionButtonInfo(buttonId))
                    : onNotificationOpened(context, info);
            if (handled && isOrderedBroadcast()) {
                setResultCode(Activity.RESULT_OK);
            }
        } else if (PushManager.ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotificationDismissed(context, info);
        }
    }

    protected void onChannelCreated(Context context, String channelId) {
    }

    protected void onChannelUpdated(Context context, String channelId) {
    }

    protected void onChannelRegistrationFailed(Context context) {
    }

    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
    }

    protected void onNotificationPosted(Context context, NotificationInfo notificationInfo) {
    }

    protected void onNotificationDismissed(Context context, NotificationInfo notificationInfo) {
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo) {
        return false;
    }
}
