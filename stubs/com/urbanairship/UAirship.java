// Stand-in for Urban Airship's UAirship (com.urbanairship, served by no registry), a push
// service: takes off on first use for the running application, with the options of the
// manifest's autopilot (see Autopilot) where one is named, and holds the push and location
// managers. Push delivers nothing by itself: messages come only through AirshipFirebaseIntegration.
package com.urbanairship;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.urbanairship.location.AirshipLocationManager;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final String TAG = "UAirship";
    static final String AUTOPILOT = "com.urbanairship.autopilot";
    private static UAirship shared;

    private final Application application;
    private final PushManager pushManager;
    private final AirshipLocationManager locationManager;

    private UAirship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.pushManager = new PushManager(application, options);
        this.locationManager = new AirshipLocationManager(application);
    }

    /** The SDK of the running application, taking off first where it has not. */
    public static synchronized UAirship shared() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("UAirship needs a running application");
        }
        if (shared == null || shared.application != application) {
            Autopilot autopilot = autopilot(application);
            AirshipConfigOptions options = autopilot != null ? autopilot.createAirshipConfigOptions(application) : null;
            shared = new UAirship(application, options != null ? options : new AirshipConfigOptions.Builder().build());
            shared.pushManager.createChannel();
            if (autopilot != null) {
                autopilot.onAirshipReady(shared);
            }
        }
        return shared;
    }

    private static Autopilot autopilot(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData != null ? info.metaData.getString(AUTOPILOT) : null;
            return name != null ? (Autopilot) Class.forName(name).getDeclaredConstructor().newInstance() : null;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            Log.e(TAG, "autopilot not started", e);
            return null;
        }
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipLocationManager getLocationManager() {
        return locationManager;
    }
}
