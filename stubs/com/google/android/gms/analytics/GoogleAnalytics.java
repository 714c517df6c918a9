// Stand-in for Google Analytics v4's GoogleAnalytics (the served play-services-analytics 17.0.0
// lacks it), an analytics service: makes the app's trackers with a client id kept in the app's
// preferences and writes each hit to logcat at its dispatch; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class GoogleAnalytics {
    private static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics instance;

    private final String clientId;
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("google_analytics", Context.MODE_PRIVATE);
        String id = preferences.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("client_id", id).apply();
        }
        clientId = id;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Seconds between dispatches of the stored hits. */
    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId, clientId);
    }

    void dispatch(Map<String, String> hit) {
        Log.d(TAG, "hit (dispatch period " + localDispatchPeriod + " s): " + hit);
    }
}
