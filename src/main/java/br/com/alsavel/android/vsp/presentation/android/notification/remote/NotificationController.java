/*
 * Process-wide singleton that wraps the Airship push manager to switch user notifications on or
 * off and report their state. It also initialises Google Analytics when first created. getInstance
 * builds it lazily from the first context passed and ignores the context on later calls.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.remote;

import android.content.Context;
import android.util.Log;

import br.com.alsavel.android.vsp.R;

import com.urbanairship.UAirship;

public class NotificationController implements NotificationInterface {

    private static final String TAG = "Notification Controler";

    private UAirship uAirship;
    private NotificationPreferences notificationPreferences;

    private static NotificationController notificationControler;

    private NotificationController(Context context) {
        uAirship = UAirship.shared();
        notificationPreferences = new NotificationPreferences(context);
        GANotification.init(context, context.getString(R.string.GA_UA));
    }

    public static NotificationController getInstance(Context context) {
        if (notificationControler == null) {
            notificationControler = new NotificationController(context);
        }
        return notificationControler;
    }

    @Override
    public void enableMasterNotification() {
        Log.d(TAG, "master enabled");
        uAirship.getPushManager().setUserNotificationsEnabled(true);
    }

    @Override
    public void disableMasterNotification() {
        Log.d(TAG, "master disabled");
        uAirship.getPushManager().setUserNotificationsEnabled(false);
    }

    public boolean isUserNotificationEnabled() {
        return uAirship.getPushManager().getUserNotificationsEnabled();
    }

    @Override
    public boolean isMasterNotificationEnabled() {
        // hasMasterNotificationFlag also writes the marker. So only the first call ever made with
        // these preferences returns true unconditionally; every later call returns the SDK's real
        // setting.
        boolean firstCall = !notificationPreferences.hasMasterNotificationFlag();
        if (firstCall) {
            return true;
        } else {
            return uAirship.getPushManager().getUserNotificationsEnabled();
        }
    }

}
