/*
 * Turns an alarm broadcast into a user notification for an EPG content item. onReceive unpacks the
 * NotificationEPGContent from a nested bundle and maps it to a view model that supplies the title,
 * text, icon and deep link. It then builds a PendingIntent that opens DispatchActivity with that
 * link over its parent stack. Finally it makes sure the reminders channel exists on Android 8 and
 * later and posts the notification.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.local

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import br.com.alsavel.android.vsp.R

import br.com.alsavel.android.vsp.data.manager.notification.NotificationEPGContent
import br.com.alsavel.android.vsp.data.manager.notification.NotificationEPGContentViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.dispatch.DispatchActivity

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.getBundleExtra("br.com.alsavel.BUNDLE_EXTRA")
        // A missing content extra throws TypeCastException here, so the sender must put the
        // parcelable under this key inside the bundle extra.
        val notification = bundle.getParcelable<Parcelable>("br.com.alsavel.EPGCONTENT_EXTRA")
                ?: throw TypeCastException("null cannot be cast to non-null type br.com.alsavel.android.vsp.data.manager.notification.NotificationEPGContent")
        val notificationEPGContent = (notification as NotificationEPGContent)
        val contentViewModel = NotificationEPGContentViewModelMapper.from(notificationEPGContent)
        val notifyIntent = Intent(context, DispatchActivity::class.java)
        // The deep link travels as the intent data, which DispatchActivity gets when the
        // notification is tapped.
        notifyIntent.data = Uri.parse(contentViewModel.deeplinkUrl)
        val pendingIntent = TaskStackBuilder.create(context)
                .run {
                    // The parents declared for DispatchActivity go on the back stack first, so
                    // Back from the opened screen follows them.
                    addParentStack(DispatchActivity::class.java)
                    addNextIntent(notifyIntent)
                    getPendingIntent(ZERO_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT)
                }
        // On Android 8 and later the notification is shown in the channel with this id, created below.
        val notif = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(contentViewModel.title)
                .setContentText(contentViewModel.description)
                .setTicker("New Message Alert!")
                .setSmallIcon(contentViewModel.icon)
                .setContentIntent(pendingIntent)
                .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an id that already exists does not reset the user's
            // settings for it, so this can run on every alarm.
            notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_reminders), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Every alarm uses notification id 0, so a new reminder replaces one from this receiver
        // that is still showing.
        notificationManager.notify(ZERO_REQUEST_CODE, notif)
    }

    companion object {
        private const val CHANNEL_ID = "default"
        private const val ZERO_REQUEST_CODE = 0
    }
}
