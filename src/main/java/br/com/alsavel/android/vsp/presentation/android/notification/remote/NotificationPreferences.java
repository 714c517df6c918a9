/*
 * Keeps a single first-call marker in private shared preferences, so callers can tell whether the
 * master notification setting has been queried before.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.remote;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPreferences {
    private final static String NOTIFICATION_PREFERENCES = "NOTIFICATION_PREFERENCES";
    private final static String NOTIFICATION_MASTER_ENABLED = "NOTIFICATION_MASTER_ENABLED";

    private SharedPreferences preferences;

    public NotificationPreferences(Context context){
        preferences = context.getSharedPreferences(NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Reads the marker, then sets it to true via apply, so the first call returns false and each
     * later call returns true. apply updates the in-memory value at once, so even an immediate
     * second call sees true.
     */
    public boolean hasMasterNotificationFlag() {
        boolean alreadySeen = preferences.getBoolean(NOTIFICATION_MASTER_ENABLED, false);
        preferences.edit().putBoolean(NOTIFICATION_MASTER_ENABLED, true).apply();
        return alreadySeen;
    }
}
