/*
 * Static Google Analytics helper for events about allowing notifications. init must run before any
 * event is sent, because it creates the shared tracker that eventGeneric uses;
 * NotificationController calls it from its constructor. eventAllowNotification turns the boolean
 * into a key and sends one event under a fixed category.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.remote;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

public class GANotification {

    private static class Constants {
        public static String EVENT_ALLOW_NOTIFICATION   = "Clique - Permitir Notificações";
    }

    private static String TAG = "GOOGLE ANALYTICS - GAHelper";

    protected static String sep = ("|");

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    public static void init(Context context, String googleAnalyticsAccount){

        analytics = GoogleAnalytics.getInstance(context);
        // Hits are queued and dispatched locally every 1800 seconds (30 minutes) rather than
        // immediately.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker(googleAnalyticsAccount);

        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        // Activity screen views are not tracked automatically, and uncaught exceptions are
        // reported.
        tracker.enableAutoActivityTracking(false);

        Log.d("GOOGLE ANALYTICS", "=========================================================");
        Log.d("GOOGLE ANALYTICS", "UA - " + googleAnalyticsAccount);
        Log.d("GOOGLE ANALYTICS", "=========================================================");
    }

    public static void eventAllowNotification(boolean allow, String label){

        String key = "ativar";
        if(!allow) key = "desativar";

        // Argument order matters here: the caller's label fills the action slot, and the key
        // becomes the event label. For example, eventAllowNotification(false, "menu") sends action
        // "menu" with label "desativar".
        eventGeneric(Constants.EVENT_ALLOW_NOTIFICATION, label, key);

    }

    private static void eventGeneric(String category, String action, String labelValue){

        // A null label value becomes an empty label; any other value is trimmed and lower-cased
        // with the default locale.
        String label = "";
        if(labelValue != null)
            label = labelValue.trim().toLowerCase(Locale.getDefault());

        Log.d("GOOGLE ANALYTICS","=========================================================");
        Log.d("GOOGLE ANALYTICS","category - " + category);
        Log.d("GOOGLE ANALYTICS","action   - " + action);
        Log.d("GOOGLE ANALYTICS","label    - " + label);
        Log.d("GOOGLE ANALYTICS","=========================================================");

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }


}
