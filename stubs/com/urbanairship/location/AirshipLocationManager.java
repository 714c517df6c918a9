// Stand-in for Urban Airship's location manager (com.urbanairship, served by no registry): keeps
// the app's choice of location updates in its preferences; no location leaves the device.
package com.urbanairship.location;

import android.content.Context;
import android.content.SharedPreferences;

public class AirshipLocationManager {
    private final SharedPreferences preferences;

    public AirshipLocationManager(Context context) {
        preferences = context.getSharedPreferences("urbanairship", Context.MODE_PRIVATE);
    }

    public boolean isLocationUpdatesEnabled() {
        return preferences.getBoolean("location_updates", false);
    }

    public void setLocationUpdatesEnabled(boolean enabled) {
        preferences.edit().putBoolean("location_updates", enabled).apply();
    }
}
