/*
 * Implements the notification location repository by passing the enable flag to the Urban Airship
 * shared instance's location manager, which turns location updates on or off.
 */
package br.com.alsavel.android.vsp.data.notification.remote;

import br.com.alsavel.android.vsp.domain.notification.remote.location.NotificationLocationRepository;

import com.urbanairship.UAirship;

public class NotificationLocationManager implements NotificationLocationRepository {

    @Override
    public void enableLocationUpdates(boolean enable) {
        UAirship.shared().getLocationManager().setLocationUpdatesEnabled(enable);
    }
}
