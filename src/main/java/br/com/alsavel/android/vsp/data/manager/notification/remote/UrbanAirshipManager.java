/*
 * Exposes the UAirship push manager to the domain through three repository interfaces: reading the
 * push channel id, reading whether user notifications are enabled, and setting that flag. Holds no
 * state of its own; each call reads UAirship.shared() afresh.
 */
package br.com.alsavel.android.vsp.data.manager.notification.remote;

import br.com.alsavel.android.vsp.domain.notification.remote.association.UrbanAirshipRepository;
import br.com.alsavel.android.vsp.domain.notification.remote.status.GetNotificationStatusRepository;
import br.com.alsavel.android.vsp.domain.notification.remote.status.SetNotificationStatusRepository;

import com.urbanairship.UAirship;

public class UrbanAirshipManager implements UrbanAirshipRepository, GetNotificationStatusRepository, SetNotificationStatusRepository {

    @Override
    public String getChannelId() {
        return UAirship.shared().getPushManager().getChannelId();
    }

    @Override
    public boolean areNotificationEnabled() {
        return UAirship.shared().getPushManager().getUserNotificationsEnabled();
    }

    @Override
    public void setNotificationEnabled(boolean isNotificationEnabled) {
        // Changes the SDK-level user notification setting, which areNotificationEnabled then
        // reports back.
        UAirship.shared().getPushManager().setUserNotificationsEnabled(isNotificationEnabled);
    }
}
