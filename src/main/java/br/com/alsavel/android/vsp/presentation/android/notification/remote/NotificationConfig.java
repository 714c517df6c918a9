/*
 * Airship autopilot that builds the SDK configuration from app resources. Once the SDK is ready,
 * it re-enables user notifications if the master setting is on. onAirshipReady relies on the
 * context stored during createAirshipConfigOptions, so it depends on that callback having run
 * first. NotificationController is obtained only inside the ready callback, after takeoff, so its
 * UAirship.shared() call finds an initialised instance.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.remote;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.Log;

import br.com.alsavel.android.vsp.R;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class NotificationConfig extends Autopilot {

    private static final String TAG = "NotificationConfig";

    private Context context;

    @Nullable
    @Override
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        Log.d(TAG, "createAirshipConfigOptions");
        // Kept for onAirshipReady, which receives only the UAirship instance and needs a context
        // to build the controller.
        this.context = context;

        // Create UrbanAirship config
        return new AirshipConfigOptions.Builder()

                .setDevelopmentAppKey(context.getString(R.string.notification_dev_key))
                .setDevelopmentAppSecret(context.getString(R.string.notification_dev_secret))
                .setProductionAppKey(context.getString(R.string.notification_prod_key))
                .setProductionAppSecret(context.getString(R.string.notification_prod_secret))
                .setInProduction(true)

                .setFcmSenderId(context.getString(R.string.notification_gcm_sender))

                .setNotificationIcon(R.drawable.ic_notification_icon)
                .setNotificationAccentColor(ContextCompat.getColor(context, R.color.notification_accent))
                .build();
    }

    @Override
    public void onAirshipReady(UAirship airship) {
        Log.d(TAG, "onAirshipReady");
        NotificationController notificationController = NotificationController.getInstance(context);
        // On the very first check this returns true, so notifications are turned on by default.
        // Afterwards it mirrors the SDK's current user-notification setting, and enabling again
        // just reaffirms it.
        if (notificationController.isMasterNotificationEnabled()) {
            notificationController.enableMasterNotification();
            Log.d(TAG, "My Application channel ID: " + airship.getPushManager().getChannelId());
        }
    }
}
