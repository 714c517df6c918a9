/*
 * Receives Airship push lifecycle callbacks. Channel, push, posting and dismissal events are only
 * logged under one tag. When a notification or one of its action buttons is opened, the alert text
 * is stored as a NotificationDimension on the application instance. The return value then tells
 * Airship whether the push carries a deep link action.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.remote

import android.content.Context
import android.util.Log

import br.com.alsavel.android.vsp.domain.analytics.dimension.notification.NotificationDimension
import br.com.alsavel.android.vsp.presentation.Application

import com.urbanairship.AirshipReceiver
import com.urbanairship.push.PushMessage

class NotificationReceiver : AirshipReceiver() {

    override fun onChannelCreated(context: Context, channelId: String) {
        Log.i(TAG, "Channel created. Channel Id:$channelId")
    }

    override fun onChannelUpdated(context: Context, channelId: String) {
        Log.i(TAG, "Channel updated. Channel Id:$channelId")
    }

    override fun onChannelRegistrationFailed(context: Context) {
        Log.i(TAG, "Channel registration failed.")
    }

    override fun onPushReceived(context: Context, message: PushMessage, notificationPosted: Boolean) {
        Log.i(TAG, "Received push message. Alert: ${message.alert}. posted notification: $notificationPosted")
    }

    override fun onNotificationPosted(context: Context, notificationInfo: AirshipReceiver.NotificationInfo) {
        val message = notificationInfo.message
        Log.i(TAG, "Notification posted. Alert: ${message.alert}. NotificationId: ${notificationInfo.notificationId}")
    }

    override fun onNotificationDismissed(context: Context, notificationInfo: AirshipReceiver.NotificationInfo) {
        val message = notificationInfo.message
        Log.i(TAG, "Notification dismissed. Alert: ${message.alert}. Notification ID: ${notificationInfo.notificationId}")
    }

    override fun onNotificationOpened(context: Context, notificationInfo: AirshipReceiver.NotificationInfo): Boolean {

        val message = notificationInfo.message
        Log.i(TAG, "Notification opened. Alert: ${message.alert}. NotificationId: ${notificationInfo.notificationId}")

        // A push without alert text stores an empty dimension rather than null.
        Application.INSTANCE.dimension = NotificationDimension(notificationInfo.message.alert ?: "")
        // Returns true when the actions hold a deep link under either key; Airship reads true as
        // the app handling the open itself, and on false it starts the app's launch activity.
        return notificationInfo.message.actions.run {
            containsKey("deep_link_action") || containsKey("^d")
        }
    }

    /**
     * Follows the same dimension and return rule as the plain open, but logs the button id instead
     * of the alert.
     */
    override fun onNotificationOpened(context: Context, notificationInfo: AirshipReceiver.NotificationInfo, actionButtonInfo: AirshipReceiver.ActionButtonInfo): Boolean {

        Log.i(TAG, "Notification action button opened. Button ID: ${actionButtonInfo.buttonId}. NotificationId: ${notificationInfo.notificationId}")

        Application.INSTANCE.dimension = NotificationDimension(notificationInfo.message.alert ?: "")
        return notificationInfo.message.actions.run {
            containsKey("deep_link_action") || containsKey("^d")
        }
    }

    companion object {
        /**
         * Log tag shared by every callback.
         */
        private const val TAG = "Notification Receiver"
    }

}
