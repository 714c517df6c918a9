// Stand-in for Urban Airship's push manager (com.urbanairship, served by no registry), a push
// service: keeps the app's push channel id and the user's choice in its preferences, posts a
// notification for each message handed in with an alert while the user allows them, and tells the
// app's AirshipReceiver by broadcasts to its own package. A tap on a notification is told to the
// receivers; then the message's deep link opens (ACTION_VIEW in the running program), or, where
// no receiver handled the open, the program's launcher. It receives nothing by itself.
package com.urbanairship.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager {
    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.urbanairship.push.DISMISSED";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_CHANNEL_CREATED = "channel_created";
    public static final String EXTRA_PUSH_MESSAGE = "push_message";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    public static final String EXTRA_NOTIFICATION_POSTED = "notification_posted";
    public static final String EXTRA_BUTTON_ID = "button_id";
    private static final String ACTION_NOTIFICATION_TAPPED = "com.urbanairship.push.TAPPED";
    private static final String NOTIFICATION_CHANNEL = "push";
    private static final AtomicInteger NOTIFICATION_IDS = new AtomicInteger(1000);

    private final Context context;
    private final AirshipConfigOptions options;
    private final SharedPreferences preferences;

    public PushManager(Context context, AirshipConfigOptions options) {
        this.context = context;
        this.options = options;
        this.preferences = context.getSharedPreferences("urbanairship", Context.MODE_PRIVATE);
        // Taps reach open only through this receiver, which is registered at runtime, so in this
        // stub a notification tapped after the process has ended opens nothing, unlike the
        // library, which takes taps through components declared in its manifest.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent tap) {
                open(tap);
            }
        }, new IntentFilter(ACTION_NOTIFICATION_TAPPED));
    }

    /** A tap: the receivers hear the open (one that handles it answers RESULT_OK), then the target opens. */
    private void open(Intent tap) {
        Map<String, String> actions = new PushMessage(tap.getBundleExtra(EXTRA_PUSH_MESSAGE)).getActions();
        String link = actions.containsKey("^d") ? actions.get("^d") : actions.get("deep_link_action");
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName()).putExtras(tap)
                .putExtra(EXTRA_CHANNEL_ID, getChannelId());
        context.sendOrderedBroadcast(opened, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent target = link != null
                        ? new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName())
                        : getResultCode() == Activity.RESULT_OK ? null
                        : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (target != null) {
                    context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, null, Activity.RESULT_CANCELED, null, null);
    }

    /** Makes the app's channel on its first take-off. */
    public void createChannel() {
        if (getChannelId() == null) {
            // The channel id is a random UUID made and kept on the device in this stub, unlike the
            // library, whose channel ids come from registering the channel with its servers.
            preferences.edit().putString("channel_id", UUID.randomUUID().toString()).apply();
            broadcast(new Intent(ACTION_CHANNEL_UPDATED).putExtra(EXTRA_CHANNEL_CREATED, true));
        }
    }

    /** A new push token: the channel is updated. */
    public void onNewToken() {
        // A new token here only tells the receivers of a channel update; the library also sends
        // the token to its servers with the channel's registration, which this stub never does.
        broadcast(new Intent(ACTION_CHANNEL_UPDATED).putExtra(EXTRA_CHANNEL_CREATED, false));
    }

    public String getChannelId() {
        return preferences.getString("channel_id", null);
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean("user_notifications", false);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean("user_notifications", enabled).apply();
    }

    /** Handles one message: posts its notification where allowed and tells the app's receiver. */
    public void deliver(Map<String, String> data) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        PushMessage message = new PushMessage(extras);
        int notificationId = NOTIFICATION_IDS.incrementAndGet();
        boolean posted = getUserNotificationsEnabled() && message.getAlert() != null;
        if (posted) {
            post(message, notificationId);
        }
        broadcast(new Intent(ACTION_PUSH_RECEIVED)
                .putExtra(EXTRA_PUSH_MESSAGE, extras)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(EXTRA_NOTIFICATION_POSTED, posted));
    }

    private void post(PushMessage message, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = options.notificationIcon != 0 ? options.notificationIcon : context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setColor(options.notificationAccentColor)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message.getAlert())
                .setAutoCancel(true)
                .setContentIntent(pending(ACTION_NOTIFICATION_TAPPED, message, notificationId))
                .setDeleteIntent(pending(ACTION_NOTIFICATION_DISMISSED, message, notificationId));
        manager.notify(notificationId, builder.build());
    }

    private PendingIntent pending(String action, PushMessage message, int notificationId) {
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_PUSH_MESSAGE, message.getExtras())
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return PendingIntent.getBroadcast(context, notificationId * 2 + (action.equals(ACTION_NOTIFICATION_TAPPED) ? 0 : 1),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()).putExtra(EXTRA_CHANNEL_ID, getChannelId()));
    }
}
