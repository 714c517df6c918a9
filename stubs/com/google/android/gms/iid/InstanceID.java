// Stand-in for Google Play services' InstanceID (com.google.android.gms.iid, served by no
// registry): an id made once per app install and kept in the app's preferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceID {
    private static InstanceID instance;

    private final String id;

    private InstanceID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String stored = preferences.getString("id", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("id", stored).apply();
        }
        id = stored;
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String getId() {
        return id;
    }
}
